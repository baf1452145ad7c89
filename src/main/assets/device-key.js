// The page's API over the app's maatDevice bridge: window.deviceKey.register(title) and
// window.deviceKey.sign(credentialIds, challenge, title) return Promises of the app's replies.
(function () {
  if (!window.maatDevice || window.deviceKey) {
    return;
  }
  var pending = {};
  var nextId = 1;
  maatDevice.onmessage = function (event) {
    var reply = JSON.parse(event.data);
    var request = pending[reply.id];
    if (!request) {
      return;
    }
    delete pending[reply.id];
    if (reply.ok) {
      request.resolve(reply);
    } else {
      request.reject(new Error(reply.error));
    }
  };
  function send(message) {
    return new Promise(function (resolve, reject) {
      message.id = nextId++;
      pending[message.id] = {resolve: resolve, reject: reject};
      maatDevice.postMessage(JSON.stringify(message));
    });
  }
  window.deviceKey = {
    register: function (title) {
      return send({op: 'register', title: title});
    },
    sign: function (credentialIds, challenge, title) {
      return send({op: 'sign', credential_ids: credentialIds, challenge: challenge, title: title});
    }
  };
})();

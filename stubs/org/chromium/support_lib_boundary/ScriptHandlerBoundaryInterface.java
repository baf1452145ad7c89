// Stand-in for outside code: the handle of an injected document-start script. The app calls none of its members.
package org.chromium.support_lib_boundary;

/**
 * Declares no methods, unlike the library's interface, which declares remove().
 */
public interface ScriptHandlerBoundaryInterface {
}

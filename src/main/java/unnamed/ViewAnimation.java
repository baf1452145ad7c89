package unnamed;

import android.animation.Animator;
import android.view.View;

public final class ViewAnimation {
    public final View view;

    public ViewAnimation(View view) {
        this.view = view;
    }

    public void alpha(float value) {
        this.view.animate().alpha(value);
    }

    public void cancel() {
        this.view.animate().cancel();
    }

    public void setListener(Animator.AnimatorListener listener) {
        this.view.animate().setListener(listener);
    }
}

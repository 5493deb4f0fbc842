// Stand-in for BasePopup 2.x BasePopupWindow: a PopupWindow whose content comes from onCreateContentView() in the constructor.
package razerdp.basepopup;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

public abstract class BasePopupWindow extends PopupWindow {

    private final Context context;
    private int popupGravity = Gravity.NO_GRAVITY;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setContentView(onCreateContentView());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return getContentView() == null ? null : (T) getContentView().findViewById(id);
    }

    public int dipToPx(float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    /**
     * This stub never calls the dismiss animation or animator, so the popup closes at once;
     * BasePopup plays the dismiss animation before the window goes away.
     */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        if (getContentView() instanceof ViewGroup) {
            ((ViewGroup) getContentView()).setClipChildren(clipChildren);
        }
        return this;
    }

    public BasePopupWindow setBackground(int drawableId) {
        setBackgroundDrawable(drawableId == 0 ? new ColorDrawable(Color.TRANSPARENT)
                : ContextCompat.getDrawable(context, drawableId));
        return this;
    }

    public void showPopupWindow(View anchorView) {
        // Only the horizontal part of popupGravity reaches showAsDropDown, so the popup always
        // drops below the anchor; BasePopup also honours vertical gravity, such as Gravity.TOP to
        // show above it.
        showAsDropDown(anchorView, 0, 0, popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        View content = getContentView();
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            content.startAnimation(animation);
            return;
        }
        Animator animator = onCreateShowAnimator();
        if (animator != null) {
            animator.setTarget(content);
            animator.start();
        }
    }

    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }
}

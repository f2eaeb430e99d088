package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up views below a layout root.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Returns the first view with the given id among the descendants of root (root itself is not
     * matched), or null when there is none.
     */
    public static View findChildView(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

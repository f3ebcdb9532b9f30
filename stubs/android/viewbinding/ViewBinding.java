// Stand-in for the view binding library's interface (not served for the support library): a binding hands out its root view.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

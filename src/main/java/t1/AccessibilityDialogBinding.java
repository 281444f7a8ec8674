package t1;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of fragment_main (MainFragment): the page pager and the bottom navigation.
 */
public final class AccessibilityDialogBinding {
    public final LinearLayoutCompat root;
    public final ViewPager2 mainViewPager;
    // the root again
    public final LinearLayoutCompat mainLayout;
    public final BottomNavigationView navBottom;

    public AccessibilityDialogBinding(LinearLayoutCompat root, ViewPager2 mainViewPager, LinearLayoutCompat mainLayout, BottomNavigationView navBottom) {
        this.root = root;
        this.mainViewPager = mainViewPager;
        this.mainLayout = mainLayout;
        this.navBottom = navBottom;
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }
}

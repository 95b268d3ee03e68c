package drawer;

import androidx.drawerlayout.widget.DrawerLayout;

/** DrawerLayout's drawer listener under the name DrawerBlurListener uses. */
public interface DrawerEventListener extends DrawerLayout.DrawerListener {
}

/*
 * Listener for a navigation bar. It passes each selected menu item, the stored NavController and
 * the saveState flag to NavigationUI.onNavDestinationSelected. It returns that call's result,
 * which tells the bar whether to mark the item as selected.
 */
package app.navigation;

import kotlin.jvm.internal.Intrinsics;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
   public final NavController navController;
   /**
    * Passed through unchanged to NavigationUI on every selection.
    */
   public final boolean saveState;

   public NavItemSelectedListener(NavController navController, boolean saveState) {
      this.navController = navController;
      this.saveState = saveState;
   }

   @Override
   public final boolean onNavigationItemSelected(MenuItem it) {
      Intrinsics.checkNotNullParameter(this.navController, "$navController");
      Intrinsics.checkNotNullParameter(it, "item");
      return NavigationUI.onNavDestinationSelected(it, this.navController, this.saveState);
   }
}

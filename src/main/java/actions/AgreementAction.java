/*
 * Runs the startup step that comes after consent, with target as the MainActivity. It finds the
 * nav host's controller and builds an app bar configuration with a fallback up listener. It then
 * binds both the toolbar and the bottom bar to that controller. The bottom bar comes from the
 * activity's binding, and the toolbar and nav host are looked up by id, so the activity's layout
 * must already be set.
 */
package actions;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldario.lizhikongjian.MainActivity;
import com.meldario.lizhikongjian.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.di.NavigateUpListener;
import app.navigation.ClickDispatcher;
import app.navigation.NavItemSelectedListener;

/**
 * Kind 1 enters the app: joins the toolbar and the bottom bar to the nav host's controller, with
 * the four bottom-bar screens as top-level destinations.
 */
public final class AgreementAction extends Lambda implements Function0 {
   public final int kind;
   public final Object target;

   public AgreementAction(int kind, Object target) {
      super(0);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      MainActivity activity = (MainActivity) this.target;
      BottomNavigationView navView = (BottomNavigationView) activity.binding.helper;
      // The cast needs the fragment at this id to be a NavHostFragment that the activity's layout
      // has already added.
      NavController navController = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)).getNavController();
      // The toolbar shows no up arrow on these four destinations. When navigateUp has nothing to
      // pop, the fallback listener is consulted.
      AppBarConfiguration configuration = new AppBarConfiguration.Builder(R.id.navigation_home, R.id.navigation_motion, R.id.navigation_report, R.id.navigation_settings).setFallbackOnNavigateUpListener(new NavigateUpListener()).build();
      MaterialToolbar toolbar = (MaterialToolbar) activity.findViewById(R.id.toolbar);
      // The library calls keep the toolbar title and the selected item in step with the
      // destination; the click listeners set after them are the app's own.
      NavigationUI.setupWithNavController(toolbar, navController, configuration);
      // Set after setupWithNavController so that it replaces the navigation click listener that
      // the library call installed.
      toolbar.setNavigationOnClickListener(new ClickDispatcher(0, navController, configuration));
      NavigationUI.setupWithNavController(navView, navController);
      // Replaces the item listener that the previous call installed. The controller and the false
      // flag go to NavItemSelectedListener as they are.
      navView.setOnItemSelectedListener(new NavItemSelectedListener(navController, false));
      return Unit.INSTANCE;
   }
}

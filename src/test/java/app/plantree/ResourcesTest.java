package app.plantree;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerViewDebug;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The build links the app's resources with the libraries' and Robolectric loads them: the main screen's
 * layout inflates under the app's theme with the library views that the code casts to.
 * (The manifest's App is still on the pending list, so a plain Application hosts the test.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void mainLayoutInflatesWithItsViews() {
        ContextThemeWrapper context =
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Plantree);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_main, null);

        assertTrue(root.findViewById(R.id.content_coordinator) instanceof CoordinatorLayout);
        assertTrue(root.findViewById(R.id.appbar) instanceof AppBarLayout);
        assertTrue(root.findViewById(R.id.tree) instanceof RecyclerViewDebug);
        assertTrue(root.findViewById(R.id.congratulation_animation) instanceof LottieAnimationView);
        BottomSheetBehavior.from(root.findViewById(R.id.bottom_sheet));

        ((ViewStub) root.findViewById(R.id.header_calendar_container)).inflate();
        assertTrue(root.findViewById(R.id.header_calendar_view) instanceof MaterialCalendarView);
    }
}

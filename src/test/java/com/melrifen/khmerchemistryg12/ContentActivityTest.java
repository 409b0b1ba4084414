/*
 * Robolectric tests of ContentActivity. Helpers build and fully start the activity from an intent
 * that carries cat and key extras, then read back the URL its WebView last loaded. One test checks
 * the slide transitions and the ad request, and checks that both the back button and the back key
 * start MainActivity and finish the activity. The other test checks that cat and key choose an
 * asset file that exists, including the about page reached from the drawer, and that an unknown
 * cat gives an empty URL.
 */
package com.melrifen.khmerchemistryg12;

import static com.melrifen.khmerchemistryg12.MainActivityTest.chooseDrawerRow;
import static com.melrifen.khmerchemistryg12.MainActivityTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    /**
     * setup() runs create, start and resume and makes the activity visible, so the WebView has
     * already been given its URL when this returns.
     */
    private static ContentActivity open(String cat, String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("cat", cat);
        intent.putExtra("key", key);
        return open(intent);
    }

    private static ContentActivity open(Intent intent) {
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    private static String loadedUrl(ContentActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Going up is seen as MainActivity being the next started activity while this activity is
     * finishing.
     */
    private static void assertGoesUpToMain(ContentActivity activity) {
        Intent up = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonAndBackKeyGoUpToMain() {
        ContentActivity activity = open("lesson", "1");
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertTrue(((AdView) activity.findViewById(R.id.adView)).isLoading());

        activity.findViewById(R.id.image_button_back).performClick();
        assertGoesUpToMain(activity);

        // Each way of leaving needs a fresh activity, because the first one is already finishing.
        activity = open("lesson", "1");
        activity.onBackPressed();
        assertGoesUpToMain(activity);
    }

    @Test
    public void pageIsChosenByCatAndKey() throws Exception {
        MainActivity main = startMain();
        chooseDrawerRow(main, 4);
        ContentActivity about = open(shadowOf(main).getNextStartedActivity());
        assertEquals("file:///android_asset/www/pages/about.html", loadedUrl(about));
        // Opening and closing the asset proves the URL names a file that exists; a missing file
        // throws and fails the test.
        about.getAssets().open("www/pages/about.html").close();

        ContentActivity summary = open("formula-summary", "1");
        assertEquals("file:///android_asset/www/formulasummarys/1/index.html", loadedUrl(summary));
        summary.getAssets().open("www/formulasummarys/1/index.html").close();

        // An unknown cat must end with an empty loaded URL.
        assertEquals("", loadedUrl(open("unknown", "1")));
    }
}

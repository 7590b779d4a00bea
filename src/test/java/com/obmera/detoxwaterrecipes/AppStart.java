/*
 * Finds the launcher activity through the package manager, builds and starts it on Robolectric,
 * then prints its action bar title and the text of its notfound view. It asserts nothing, so it
 * fails only if something throws.
 */
package com.obmera.detoxwaterrecipes;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app on Robolectric, its host here, as a launcher would, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
    @Test
    public void start() throws Exception
    {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obmera.detoxwaterrecipes");
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast, getSupportActionBar and findViewById all assume the launch activity is an
        // AppCompatActivity with an action bar and a TextView named notfound.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Started " + screen.getSimpleName() + ": " + activity.getSupportActionBar().getTitle() + " / "
                + ((TextView) activity.findViewById(R.id.notfound)).getText());
    }
}

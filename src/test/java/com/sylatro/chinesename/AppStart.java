/*
 * Finds every activity in the app package that answers the launcher intent and starts each one
 * through Robolectric's full setup. Pending main-looper work is then run. Walking the view tree
 * depth first, it prints each shown TextView's text and hint. The window's decor view is drawn
 * with native graphics into a PNG under target/, named after the activity's simple class name.
 */
package com.sylatro.chinesename;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: every launcher screen of the manifest, with the real application, prints its
 * texts and saves a picture of it under target/. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.sylatro.chinesename");
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0)) {
			String name = info.activityInfo.name;
			// asSubclass throws ClassCastException if a launcher entry is not an Activity.
			Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
					.setup().get();
			// Idling runs posted work before the tree is read and drawn.
			shadowOf(Looper.getMainLooper()).idle();
			View root = activity.getWindow().getDecorView();
			System.out.println("== " + name + " (" + info.activityInfo.loadLabel(activity.getPackageManager()) + ")");
			print(root);
			// The size comes from the laid-out decor view; a zero width or height makes
			// createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new android.graphics.Canvas(bitmap));
			// Only the part after the last dot is kept, so a.b.Start is saved as Start.png; the
			// target folder must already exist.
			File png = new File("target", name.substring(name.lastIndexOf('.') + 1) + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   saved " + png);
		}
	}

	private static void print(View view) {
		// isShown also needs every ancestor visible, so hidden branches print nothing even though
		// the walk still enters them.
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			System.out.println("   " + text.getText() + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}

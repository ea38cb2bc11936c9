package com.melvinex.questengine;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.heyzap.sdk.R;

/**
 * Starts the app as a user does: the intro shows the logo for 3 s and the title for 2 s, then the
 * menu at 5 s. Saves a screenshot of the menu as target/screenshots/menu.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends GameTest {

	@Test
	public void launchShowsIntroThenMenu() throws Exception {
		assertTrue(shown(R.id.introView));
		assertFalse(shown(R.id.menuView));
		drawScreen();
		idle(3100);
		drawScreen();
		assertTrue(shown(R.id.introView));
		// The menu opens on a frame at 5 s exactly.
		idle((Long) field(view(R.id.introView), "timeStart") + 5000 - SystemClock.uptimeMillis());
		drawScreen();
		assertTrue(shown(R.id.menuView));
		assertFalse(shown(R.id.introView));
		ViewGroup menu = (ViewGroup) view(R.id.menuView);
		assertEquals(5, menu.getChildCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(View.VISIBLE, menu.getChildAt(i).getVisibility());
		}
		File out = new File("target/screenshots/menu.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream f = new FileOutputStream(out)) {
			drawScreen().compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("Screenshot of the menu: " + out.getAbsolutePath());
	}
}

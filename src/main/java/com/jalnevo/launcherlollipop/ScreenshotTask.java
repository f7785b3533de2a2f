package com.jalnevo.launcherlollipop;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.jalnevo.pusianscreenshot.HidenActivity;
import com.jalnevo.pusianscreenshot.util.ScreenshotPaths;
import com.jalnevo.pusianscreenshot.util.ScreenshotSaver;
import com.jalnevo.pusianscreenshot.service.ScreenShotService;

/**
 * Captures the launcher screen drawn over the matching slice of the wallpaper and saves it as an
 * image. It starts HidenActivity, takes the decor view's drawing cache below the status bar, crops
 * the wallpaper at the current screen's offset, centres the capture on that crop and writes the
 * result to the screenshot path. On any exception it disables the drawing cache and clears
 * ScreenShotService's capturing and running flags. It always ends by broadcasting the progress
 * dismiss action.
 */
final class ScreenshotTask implements Runnable {
	final Launcher launcher;
	
	ScreenshotTask(Launcher launcher)
	{
		this.launcher = launcher;
	}

	@Override
	public final void run() {
		launcher.startActivity(new Intent(launcher, HidenActivity.class));
		try {
			launcher.getWindow().getDecorView().setDrawingCacheEnabled(true);
			Bitmap coverBitmap = launcher.getWindow().getDecorView().getDrawingCache();
			Rect frame = new Rect();
			launcher.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			//状态栏高度偏移量
			int dy = frame.top;
			coverBitmap = Bitmap.createBitmap(coverBitmap, 0, dy, coverBitmap.getWidth(), coverBitmap.getHeight() - dy);
					
			
			Bitmap baseBitmap = ((BitmapDrawable) WallpaperManager
					.getInstance(launcher).getDrawable()).getBitmap();

			//每屏对应的壁纸横向偏移
			float offsetX = (float) (baseBitmap.getWidth()- coverBitmap.getWidth()) / (Launcher.workspace.getScreenCount() - 1);
			int drawHeight = coverBitmap.getHeight();
			// When the capture is taller than the wallpaper, the crop height becomes the wallpaper
			// height minus dy, because the crop starts at dy.
			if(coverBitmap.getHeight() > baseBitmap.getHeight()) {
				drawHeight = baseBitmap.getHeight() - dy; //可见偏移量
			}
			baseBitmap = Bitmap.createBitmap(baseBitmap, (int) (offsetX * launcher.getCurrentScreen()), dy, coverBitmap.getWidth(), drawHeight);
			
			Bitmap bitmap = null;
			
			if (baseBitmap == null) {
				bitmap = null;
			} else {
				int px = baseBitmap.getWidth();
				int py = baseBitmap.getHeight();
				int ox = coverBitmap.getWidth();
				int oy = coverBitmap.getHeight();
				bitmap = Bitmap.createBitmap(px, py, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				canvas.drawBitmap(baseBitmap, 0, 0, null);
				canvas.drawBitmap(coverBitmap, (px - ox) / 2, (py - oy) / 2, null);
				canvas.save(Canvas.ALL_SAVE_FLAG);
				canvas.restore();
			}
			
			ScreenshotSaver.saveBitmap(bitmap, ScreenshotPaths.getSavePath());
			launcher.getWindow().getDecorView()
					.setDrawingCacheEnabled(false);
		} catch (Exception e) {
			launcher.getWindow().getDecorView().setDrawingCacheEnabled(false);
			ScreenShotService.capturing = false;
			ScreenShotService.running = false;
			e.printStackTrace();
		}
		launcher.sendBroadcast(new Intent(
				"com.jalnevo.pusianscreenshot.ACTION_PROGRESSBAR_DISMISS"));
	}
}

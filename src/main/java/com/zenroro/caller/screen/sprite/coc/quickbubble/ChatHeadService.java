/*
 * Service that floats a bubble image over other apps in a TYPE_PHONE window, with a hidden remove
 * target in a second window. Views are built only on the first start command. Each start command
 * stores the phone number that openOptions later passes to OptionsActivity, and openOptions
 * toggles that activity through its static isVisible and instance. snapToEdge docks the bubble on
 * the nearer side and records the side for the popup's slide animation. On a configuration change
 * the screen size is reread and the bubble kept on screen; on destroy the bubble fades out and
 * both windows are torn down.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenroro.caller.screen.sprite.calllog.R;
import com.zenroro.caller.screen.sprite.calllog.ThemeManager;

public class ChatHeadService extends Service {

	/**
	 * Pixels a docked bubble sits past the screen edge.
	 */
	int edgeMargin;
	private boolean onLeftSide = false;
	private ImageView chatHeadImage;
	ThemeManager themeHelper;
	Resources resources;
	WindowManager windowManager;
	RelativeLayout chatHeadView, removeView;
	ImageView removeImage;
	int touchDownX, touchDownY, headStartX, headStartY;
	Point screenSize = new Point();
	/**
	 * The literal "null" is the no-number marker; OptionsActivity hides the note button when it
	 * arrives.
	 */
	String phoneNumber = "null";

	@Override
	public void onCreate() {
		super.onCreate();
		edgeMargin = 40;
		themeHelper = new ThemeManager(this);
		resources = themeHelper.getResources();
	}

	@TargetApi(13)
	private void setupViews() {
		// Set the window manager
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		// Set the remove layout
		removeView = (RelativeLayout) inflater.inflate(R.layout.remove_layout,
				null);

		// Not focusable, so key input stays with the app below; no-limits lets the window extend
		// past the screen edges, as docking at -edgeMargin needs.
		LayoutParams paramRemove = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_PHONE,
				LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		paramRemove.gravity = Gravity.TOP | Gravity.LEFT;

		// Hidden at first; centerRemoveView positions it.
		removeView.setVisibility(View.GONE);
		removeImage = (ImageView) removeView.findViewById(R.id.remove_img);

		removeImage.setImageDrawable(themeHelper.getDrawable("remove_img",
				resources));
		windowManager.addView(removeView, paramRemove);

		// Get the chathead
		chatHeadView = (RelativeLayout) inflater.inflate(R.layout.chathead,
				null);
		chatHeadImage = (ImageView) chatHeadView.findViewById(R.id.chathead_img);
		chatHeadImage.setImageDrawable(themeHelper.getDrawable("floater",
				resources));

		// Get the screen size
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			windowManager.getDefaultDisplay().getSize(screenSize);
		} else {
			int w = windowManager.getDefaultDisplay().getWidth();
			int h = windowManager.getDefaultDisplay().getHeight();
			screenSize.set(w, h);
		}

		// set X and Y coordinates of chathead
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_PHONE,
				LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		// Starts near the right edge: at width 1080 and density 3, 65 dp is 195 px, so x = 1080 -
		// 195 + 40 = 925; y is about 36% of the height down from the top.
		params.x = screenSize.x - dpToPx(65) + edgeMargin;
		params.y = (int) (screenSize.y / 2.8f);

		windowManager.addView(chatHeadView, params);
		chatHeadView.setOnTouchListener(new ChatHeadTouchListener(this));

		LayoutParams closeParams = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_PHONE,
				LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		closeParams.gravity = Gravity.TOP | Gravity.LEFT;
	}

	@TargetApi(13)
	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			windowManager.getDefaultDisplay().getSize(screenSize);
		} else {
			int w = windowManager.getDefaultDisplay().getWidth();
			int h = windowManager.getDefaultDisplay().getHeight();
			screenSize.set(w, h);
		}

		WindowManager.LayoutParams params = (WindowManager.LayoutParams) chatHeadView
				.getLayoutParams();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Keeps the bubble's bottom, plus a 25 dp margin, inside the new height.
			if (params.y + (chatHeadView.getHeight() + getDpOffset()) > screenSize.y) {
				params.y = screenSize.y - (chatHeadView.getHeight() + getDpOffset());
				windowManager.updateViewLayout(chatHeadView, params);
			}
			// A bubble that is not docked on the left and sits left of the right edge is snapped
			// right; passing the full width always lands in the right half.
			if (params.x != -edgeMargin && params.x < screenSize.x)
				snapToEdge(screenSize.x);
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			// A position taken from the wider landscape screen can fall off the portrait screen.
			if (params.x > screenSize.x)
				snapToEdge(screenSize.x);
		}
	}

	void snapToEdge(int x) {
		// Snap to the left edge when x is in the left half of the screen, else to the right edge
		if (x <= screenSize.x / 2) {
			onLeftSide = true;
			snapToLeft(x);
		} else {
			onLeftSide = false;
			snapToRight(x);
		}
	}

	private void snapToLeft(int x) {
		// Distance measured from the right edge; width 1080 and x 300 give 780, which is under
		// 940, so the timer runs.
		int xDest = screenSize.x - x;
		if (screenSize.x - 140 > xDest) {
			SlideOutTimer slideOut = new SlideOutTimer(this, 100, 5, xDest);
			slideOut.start();
		} else {
			WindowManager.LayoutParams slideParams = (WindowManager.LayoutParams) chatHeadView
					.getLayoutParams();
			// Already close to the edge: docks at once, edgeMargin pixels past the left side.
			slideParams.x = -edgeMargin;
			windowManager.updateViewLayout(chatHeadView, slideParams);
		}
	}

	private void snapToRight(int x) {
		Log.d("_!x_cord_now", "" + x);
		if (screenSize.x - 140 > x) {
			SlideInTimer slideIn = new SlideInTimer(this, 100, 5, x);
			slideIn.start();
		} else {
			WindowManager.LayoutParams slideParams = (WindowManager.LayoutParams) chatHeadView
					.getLayoutParams();
			// Docks so that edgeMargin pixels of the bubble hang past the right edge.
			slideParams.x = screenSize.x - chatHeadView.getWidth() + edgeMargin;
			windowManager.updateViewLayout(chatHeadView, slideParams);
		}
	}

	// Formula for damped oscillation
	final double dampedOscillation(long t, long start) {
		double f = 0.08;
		double fd = 0.055;
		double A = start;
		// Equals start when t is 0, halves about every 12.6 units of t (ln 2 / 0.055) and swings
		// with a period near 78.5 (2π / 0.08).
		return A * Math.exp(-fd * t) * Math.cos(f * t);
	}

	final int getDpOffset() {
		float density = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		// 25 dp rounded up, e.g. 38 px at density 1.5.
		return (int) Math.ceil(25 * density);
	}

	final void openOptions() {
		if (OptionsActivity.isVisible) {
			// A visible popup is closed instead of opened again, so a second tap toggles it.
			OptionsActivity.instance.onBackPressed();
			OptionsActivity.instance = null;
			// Resets the flag to false, since parseBoolean returns false for null.
			OptionsActivity.isVisible = Boolean.parseBoolean(null);
		} else {
			Intent intent = new Intent(this, OptionsActivity.class);
			// NEW_TASK is needed to start an activity from a service context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("animation", onLeftSide);
			intent.putExtra("number", phoneNumber);
			startActivity(intent);
		}
	}

	public int dpToPx(float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 65 dp at density 1.5 gives 98.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5);
	}


	final void centerRemoveView() {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) removeView
				.getLayoutParams();
		// Centred horizontally, with its bottom 25 dp above the screen bottom.
		params.x = (screenSize.x - removeView.getWidth()) / 2;
		params.y = screenSize.y - (removeView.getHeight() + getDpOffset());

		windowManager.updateViewLayout(removeView, params);
	}

	// Views are set up only on the first start
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null)
			phoneNumber = intent.getStringExtra("number");

		if (startId == 1) {
			setupViews();
			return super.onStartCommand(intent, flags, startId);
		} else {
			return START_NOT_STICKY;
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An exception at any step here ends the rest of the teardown quietly.
		try {
			if (chatHeadView != null) {
				Animation fadeOut = AnimationUtils.loadAnimation(
						ChatHeadService.this, android.R.anim.fade_out);
				fadeOut.setDuration(300);
				chatHeadView.startAnimation(fadeOut);
				// Removal waits the same 300 ms as the fade so the animation finishes first.
				new Handler().postDelayed(new RemoveViewRunnable(this), 300);
			}
			themeHelper.reset();
			chatHeadImage.setImageBitmap(null);
			removeImage.setImageBitmap(null);
			themeHelper = null;
			resources = null;
			if (removeView != null)
				windowManager.removeView(removeView);
		} catch (Exception e) {
		}
	}
	
	
}

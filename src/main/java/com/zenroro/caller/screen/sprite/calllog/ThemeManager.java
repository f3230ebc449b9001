package com.zenroro.caller.screen.sprite.calllog;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

/**
 * Resolves resources by name and returns a fallback value instead of throwing when a lookup fails.
 */
public class ThemeManager
{
	public Bitmap bitmap;

	public Drawable drawable;

	public Resources resources;

	public Context context;

	public String themeName;

	public String themeFolder = "theme";

	public String themePackageKey = "theme_package";

	public String defaultPackage = "com.zenroro.caller.screen.sprite.coc";

	public AssetManager assets;

	public String packageName;

	public Class resourceClass;

	public Field resourceField;

	public ThemeManager(Context _context)
	{
		// Holding the application context keeps this manager from pinning an activity.
		this.context = _context.getApplicationContext();

		this.packageName = this.context.getPackageName();

	}

	public Resources getResources()
	{

		return this.context.getResources();
	}

	// Looks up the color id by field name and resolves it from the app's own resources
	public int getColor(String colorName, Resources res)
	{
		// -999 comes back when the name is not a field or the color id fails to load.
		int color = -999;

		try
		{

			this.resourceClass = R.color.class;
			this.resourceField = this.resourceClass.getDeclaredField(colorName);
			// The res argument is not used; the id is always resolved against the application
			// context.
			color = this.context.getResources().getColor(resourceField.getInt(resourceField));

		} catch (Exception e)
		{}

		return color;
	}

	/**
	 * Returns null when the name is not a field of R.drawable or the drawable fails to
	 * load; _resources is not used.
	 */
	public Drawable getDrawable(String drawableName, Resources _resources)
	{
		Drawable d = null;

		try
		{
			this.resourceClass = R.drawable.class;
			this.resourceField = this.resourceClass.getDeclaredField(drawableName);
			d = this.context.getResources().getDrawable(resourceField.getInt(resourceField));

		} catch (Exception e)
		{

		}
		return d;
	}

	/**
	 * Returns null when the name is not a field of R.string or the string fails to load.
	 */
	public String getString(String stringName, Resources resources)
	{
		String s = null;

		try
		{
			this.resourceClass = R.string.class;
			this.resourceField = this.resourceClass.getDeclaredField(stringName);
			s = this.context.getResources().getString(resourceField.getInt(resourceField));

		} catch (Exception e)
		{

		}
		return s;
	}

	// true for a drawable, false for a color, null if neither exists
	public Boolean isDrawableResource(String name, Resources resources)
	{

		try
		{

			// getIdentifier gives 0 for an unknown name and loading id 0 throws, which falls
			// through to the color check.
			resources.getDrawable(resources.getIdentifier(name, "drawable", this.packageName));
			return true;

		} catch (Exception e)
		{

			try
			{
				resources.getColor(resources.getIdentifier(name, "color", this.packageName));
				return false;

			} catch (Exception e2)
			{

			}

		}

		return null;
	}

	public Bitmap getBitmapByName(String name, Resources res)
	{

		try
		{
			// decodeResource returns null rather than throwing for an id it cannot decode, so the
			// fallback below runs only on an exception.
			this.bitmap = BitmapFactory.decodeResource(res, res.getIdentifier(name, "drawable", this.packageName));
			return this.bitmap;

		} catch (Exception e)
		{

			try
			{

				int resource = this.context.getResources().getIdentifier(name, "drawable", this.context.getPackageName());
				this.bitmap = BitmapFactory.decodeResource(this.context.getResources(), resource);

				return this.bitmap;

			} catch (Exception e2)
			{

			}
		}

		return null;

	}

	public AssetManager getAssets()
	{

		return this.context.getAssets();
	}

	/**
	 * After reset, getResources and getAssets fail on the null context; packageName and
	 * resourceClass are kept.
	 */
	public void reset()
	{
		try
		{
			this.context = null;
			this.bitmap = null;
			this.themeName = null;
			this.drawable = null;
			this.assets = null;
			this.resources = null;
			this.resourceField = null;

		} catch (Exception e)
		{

		}
	}

}

/*
 * A view that draws one bitmap unscaled at its top-left corner. setNewImage decodes a resource
 * into a static field that all instances share. repaint can be called from any thread because it
 * posts the invalidate to the UI thread.
 */
package com.brirovik.diwalidhamaka;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class CustomView extends View
{	
	private Context context;
	public static Bitmap image;
	
	public CustomView(Context context) 
	{
		super(context);
		this.context = context;
	}
	
	public void setNewImage(int id)
	{
		image = BitmapFactory.decodeResource(context.getResources(), id);
	}
	
	public void repaint()
	{
		// invalidate must run on the UI thread, so it is posted; AnimationTestActivity calls
		// repaint from a worker thread.
		this.post(new Runnable() 
		{
			@Override
			public void run() 
			{
				invalidate();
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		// image must be set before the first draw, since drawBitmap is given whatever the static
		// field holds.
		canvas.drawBitmap(image, 0, 0, new Paint());
	}
}

/*
 * Shows a full-screen CustomView and steps it through the seven drawables in imageIDs on a
 * background thread, about 24 images a second, ending on the last image. onCreate builds the
 * thread first but starts it only after customView exists and holds the first image, because the
 * thread's first iteration uses customView.
 */
package com.brirovik.diwalidhamaka;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class AnimationTestActivity extends Activity {

	CustomView customView;
	int[] imageIDs;
	
	private void init()
	{
		imageIDs = new int[] {
				R.drawable.kirmaadu1, R.drawable.kirm2,
				R.drawable.kirm3,R.drawable.kirm4,R.drawable.kirm5 ,
				R.drawable.kirm6 ,R.drawable.kirm7
			};
	}
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        init();
        
        Thread t = new Thread()
		{
        	private final int FPS = 24;
        	// 1000f / 24 is about 41.67, and the int cast truncates it to a 41 ms pause per image.
        	private final int SLEEPTIME = (int) (1000f/FPS);
        	
			@Override
			public void run() {
				super.run();
				for (int i = 0; i < imageIDs.length; i++) {
					customView.setNewImage(imageIDs[i]);
					customView.repaint();
					try {
						sleep(SLEEPTIME);
					} catch (InterruptedException e) {e.printStackTrace();}
				}
				
			}
		};
        // CustomView.onDraw needs an image, so the first one is set before the view is added and
        // can draw.
        customView = new CustomView(this);
        customView.setNewImage(imageIDs[0]);
        addContentView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		t.start();
        
        
    }
    
    
    

}

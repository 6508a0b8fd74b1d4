/*
 * Draws an indeterminate progress bar as two three-segment bars that take turns sweeping across
 * the parent: the left bar moves left to right, then the right bar moves back. The constructor
 * inflates the layout and builds both animations; applyStyle colours and sizes the segments. start
 * and stop drive a loop in which the end of each animation starts the other for as long as running
 * is set.
 */
package com.F1.ShinSG.renew.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.F1.ShinSG.R;

public class KittProgressbar extends RelativeLayout {

    private final String TAG                = KittProgressbar.class.getSimpleName();

    private LinearLayout leftBar            = null;
    private ImageView leftSegment1          = null;
    private ImageView leftSegment2          = null;
    private ImageView leftSegment3          = null;

    private LinearLayout rightBar           = null;
    private ImageView rightSegment1         = null;
    private ImageView rightSegment2         = null;
    private ImageView rightSegment3         = null;

    private TranslateAnimation leftAnimation    = null;
    private TranslateAnimation rightAnimation   = null;

    /**
     * The animation listeners read this so the back-and-forth loop halts after stop; it also makes
     * repeated calls to start or stop do nothing.
     */
    private boolean running                 = false;

    public KittProgressbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        LayoutInflater.from( getContext() ).inflate( R.layout.progressbar_kitt, this, true );

        leftBar             = findViewById( R.id.llProgressbarKittLeft );
        leftSegment1        = findViewById( R.id.ivProgressbarKittLeft01 );
        leftSegment2        = findViewById( R.id.ivProgressbarKittLeft02 );
        leftSegment3        = findViewById( R.id.ivProgressbarKittLeft03 );

        rightBar            = findViewById( R.id.llProgressbarKittRight );
        rightSegment1       = findViewById( R.id.ivProgressbarKittRight01 );
        rightSegment2       = findViewById( R.id.ivProgressbarKittRight02 );
        rightSegment3       = findViewById( R.id.ivProgressbarKittRight03 );

        // Each pass moves the bar from one parent width left of its place to one parent width
        // right of it over 1000 ms; the right animation runs the same path in reverse.
        if( leftAnimation == null ){
            leftAnimation   = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT,  1.0f,
                Animation.RELATIVE_TO_SELF,  0.0f,
                Animation.RELATIVE_TO_SELF,  0.0f
            );
            leftAnimation.setDuration( 1000 );
        }

        if( rightAnimation == null ){
            rightAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  1.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_SELF,  0.0f,
                Animation.RELATIVE_TO_SELF,  0.0f
            );
            rightAnimation.setDuration( 1000 );
        }
    }

    /**
     * Left segments 1 to 3 get alpha 50, 150 and 255, and right segments 1 to 3 the reverse; the
     * 255 segment is twice the given width, so width 10 gives 10, 10 and 20 pixels. Both bars stay
     * hidden until start runs.
     */
    public void applyStyle( int red, int green, int blue, int width ) {
        leftSegment1.setBackgroundColor( Color.argb( 50, red, green, blue ) );
        leftSegment2.setBackgroundColor( Color.argb(150, red, green, blue ) );
        leftSegment3.setBackgroundColor( Color.argb(255, red, green, blue ) );

        rightSegment1.setBackgroundColor( Color.argb(255, red, green, blue ) );
        rightSegment2.setBackgroundColor( Color.argb(150, red, green, blue ) );
        rightSegment3.setBackgroundColor( Color.argb( 50, red, green, blue ) );

        leftSegment1.setLayoutParams( new LinearLayout.LayoutParams( width, ViewGroup.LayoutParams.MATCH_PARENT ) );
        leftSegment2.setLayoutParams( new LinearLayout.LayoutParams( width, ViewGroup.LayoutParams.MATCH_PARENT ) );
        leftSegment3.setLayoutParams( new LinearLayout.LayoutParams( width * 2, ViewGroup.LayoutParams.MATCH_PARENT ) );

        rightSegment1.setLayoutParams( new LinearLayout.LayoutParams( width * 2, ViewGroup.LayoutParams.MATCH_PARENT ) );
        rightSegment2.setLayoutParams( new LinearLayout.LayoutParams( width, ViewGroup.LayoutParams.MATCH_PARENT ) );
        rightSegment3.setLayoutParams( new LinearLayout.LayoutParams( width, ViewGroup.LayoutParams.MATCH_PARENT ) );

        leftBar.setVisibility( View.GONE );
        rightBar.setVisibility( View.GONE );
    }

    public void start() {
        if( running == true ) {
            return;
        }

        running = true;
        // Clears any animation still attached from an earlier run before the listeners are
        // replaced.
        leftBar.clearAnimation();
        rightBar.clearAnimation();

        leftAnimation.setAnimationListener( new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Only the bar being animated is shown during its pass.
                leftBar.setVisibility( View.VISIBLE );
                rightBar.setVisibility( View.GONE );
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains to the opposite sweep; once stop clears running, the chain ends here.
                if( running == true ) {
                    rightBar.startAnimation( rightAnimation );
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rightAnimation.setAnimationListener( new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                leftBar.setVisibility( View.GONE );
                rightBar.setVisibility( View.VISIBLE );
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if( running == true ) {
                    leftBar.startAnimation( leftAnimation );
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The loop always begins with the left sweep.
        leftBar.startAnimation( leftAnimation );
    }

    public void stop() {
        if( running == false ) {
            return;
        }

        running = false;

        // Clearing the animations stops the current pass at once; the bars are then hidden,
        // because the listeners only change visibility when a pass starts.
        leftBar.clearAnimation();
        rightBar.clearAnimation();

        leftBar.setVisibility( View.GONE );
        rightBar.setVisibility( View.GONE );
    }

}

/*
 * Plays an animated GIF with android.graphics.Movie, loaded from a raw resource or a stream.
 * onMeasure sizes the view from the movie's frame plus padding and records how far the measured
 * size stretches it. onDraw picks a frame from elapsed uptime, scales by the smaller of those two
 * factors and calls invalidate, so it keeps redrawing while a movie is set. Loading a movie calls
 * requestLayout so that measurement and the scale factors are redone.
 */
package com.zalderio.basebusiness.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class CommonGifView extends View {
    private Movie mMovie;
    /**
     * Uptime in ms of the first draw, used as time zero for playback; 0 means playback has not
     * started yet.
     */
    private long mMovieStart = 0;

    private Resources resources;
    /**
     * Set only in onMeasure while a movie exists; both factors are 0 before that.
     */
    private float scaleX;
    private float scaleY;

    public CommonGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resources = context.getResources();
    }

    public CommonGifView(Context context) {
        this(context, null);
    }

    public CommonGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置GifView回显的资源
     */
    public void setGifViewBg(int resId) {
        if (resId == -1) { //防止资源没拿到
            return;
        }
        InputStream stream = resources.openRawResource(resId);
        mMovie = Movie.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException ignored) {
        }
        requestLayout(); //请求重新布局
    }

    public void setGifStream(InputStream inputStream) {
        // The stream is left open here, unlike in setGifViewBg.
        mMovie = Movie.decodeStream(inputStream);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long time = SystemClock.uptimeMillis();
        // Not reset when a new movie is loaded, so a replacement plays on the same clock.
        if (mMovieStart == 0) {
            mMovieStart = time;
        }
        if (mMovie != null) { //求取GifView本次播放时长
            int duration = mMovie.duration();
            // A duration of 0 would divide by zero in the modulo below, so 1000 ms is used
            // instead.
            duration = duration == 0 ? 1000 : duration;
            // Wraps elapsed time into one loop, e.g. 2500 ms elapsed with a 1000 ms movie gives
            // frame time 500.
            int relTime = (int) ((time - mMovieStart) % duration);
            mMovie.setTime(relTime);
            // Taking the smaller factor keeps the aspect ratio, e.g. scaleX 2 and scaleY 1.5 draw
            // at 1.5x.
            float scale = Math.min(scaleX, scaleY);
            canvas.scale(scale, scale);
            mMovie.draw(canvas, 0, 0);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie != null) {
            int movieWidth = mMovie.width();
            int movieHeight = mMovie.height();
            // Keeps both sizes at least 1 so the scale divisions below never divide by zero.
            movieWidth = movieWidth <= 0 ? 1 : movieWidth;
            movieHeight = movieHeight <= 0 ? 1 : movieHeight;
            int l = getPaddingLeft();
            int r = getPaddingRight();
            int t = getPaddingTop();
            int b = getPaddingBottom();
            // Padding and the suggested minimum are added here, so the scale factors compare the
            // final size with content plus padding, not with the bare frame.
            movieWidth = Math.max(movieWidth + l + r, getSuggestedMinimumWidth());
            movieHeight = Math.max(movieHeight + t + b, getSuggestedMinimumHeight());
            // resolveSize lets an EXACTLY spec replace the wanted size and caps it under AT_MOST;
            // e.g. a 100 px wanted width in an exact 200 px spec gives scaleX 2.
            int width = resolveSize(movieWidth, widthMeasureSpec);
            int height = resolveSize(movieHeight, heightMeasureSpec);
            scaleX = (float) width / movieWidth;
            scaleY = (float) height / movieHeight;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}

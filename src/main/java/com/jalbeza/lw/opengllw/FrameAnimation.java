/*
 * Steps through a list of texture regions, each shown for its own length of time, and draws the
 * current one. addFrame builds the list, update counts down the current frame and advances or
 * wraps, and the render overloads draw activeFrame, which stays null until the first frame is
 * added.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class FrameAnimation
{
    private class Frame
    {
        TextureRegion image;
        float length;
    }

    ArrayList<Frame> frames = new ArrayList<Frame>();
    Frame activeFrame;
    float time;
    boolean repeat = true;
    boolean done;
    int index;

    public FrameAnimation() {}

    public void setRepeat(boolean repeat)
    {
        this.repeat = repeat;
    }

    public void addFrame(TextureRegion image, float length)
    {
        Frame frame = new Frame();
        frame.image = image;
        frame.length = length;

        if(frames.size()==0)
        {
            index = 0;
            activeFrame = frame;
            time = frame.length;
        }

        // Adding a frame clears done, so a finished non-repeating animation plays its last frame
        // again for its full length and then moves on to the new frame.
        done = false;
        frames.add(frame);
    }

    public boolean isAnimationDone()
    {
        return done;
    }

    public void render(SpriteBatch sb, float x, float y)
    {
        sb.draw(activeFrame.image, x, y);
    }

    public void render(SpriteBatch sb, float x, float y, float width, float height)
    {
        sb.draw(activeFrame.image, x, y, width, height);
    }

    public void render(SpriteBatch sb, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation)
    {
        sb.draw(activeFrame.image, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }

    public void update(float delta)
    {
        if(done)
            return;

        time -= delta;

        // At most one frame advances per update, and any leftover negative time is dropped; with
        // 0.1 frames and a delta of 0.25, only one step happens.
        if(time<=0)
        {
            if(index == frames.size()-1)
            {
                if(repeat)
                {
                    index = 0;
                }
                else
                {
                    // The last frame stays active, and every later update returns early.
                    done = true;
                }
            }
            else
            {
                index++;
            }

            activeFrame = frames.get(index);
            time = activeFrame.length;
        }
    }
}

// Stand-in for the host: Minecraft's pose stack, reduced to a 2D scale and offset.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    /** scaleX, scaleY, offsetX, offsetY of the current pose. */
    private float[] pose = {1f, 1f, 0f, 0f};
    private final Deque<float[]> saved = new ArrayDeque<>();

    public void pushPose() {
        saved.push(pose.clone());
    }

    public void popPose() {
        pose = saved.pop();
    }

    public void scale(float x, float y, float z) {
        pose[0] *= x;
        pose[1] *= y;
    }

    public void translate(float x, float y, float z) {
        pose[2] += pose[0] * x;
        pose[3] += pose[1] * y;
    }

    /** Screen x, y, width and height of a rectangle given in pose coordinates. */
    public float[] apply(float x, float y, float width, float height) {
        return new float[] {pose[2] + pose[0] * x, pose[3] + pose[1] * y, pose[0] * width, pose[1] * height};
    }
}

/*
 * Tests whether the camera is usable by opening it, which also reveals a refused permission where
 * no permission query is possible.
 */
package com.evvevia.mutils;

import android.hardware.Camera;

/**
 * 权限检查 (6.0以下系统无法通过权限接口判断, 只能尝试打开)
 */
public class MPermissionUtil {

    private MPermissionUtil() {
    }

    /**
     * 相机是否可用
     */
    @SuppressWarnings("deprecation")
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Writing the camera's own parameters back exercises the opened device; any exception
            // here counts as unusable.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The camera is released on success as well as failure, so the check never keeps hold
            // of the device.
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

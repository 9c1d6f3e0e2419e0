package com.tencent.intoo.module.main.manufacture.ui.gallery.compass;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.component.utils.LogUtil;

public final class FaceKnifeKt {

    /**
     * Cuts a 3:4 portrait frame around a face box given as fractions of the bitmap. Any rejected
     * input returns the same bitmap unchanged, so callers cannot tell a skip from a cut.
     */
    public static final Bitmap cutFace(Bitmap inputBmp, float horizontalBiasPercent, float verticalBiasPercent, float widthPercent, float heightPercent) {
        if (inputBmp == null) {
            LogUtil.w("FaceKnife", "cutFace() >>> inputBmp is null");
            return inputBmp;
        }
        LogUtil.d("FaceKnife", "cutFace() >>> bmp.size[" + inputBmp.getWidth() + " * " + inputBmp.getHeight() + "]px input x,y[" + horizontalBiasPercent + ", " + verticalBiasPercent + "] w:h[" + widthPercent + ":" + heightPercent + "]");
        if (inputBmp.getWidth() <= 0 || inputBmp.getHeight() <= 0 || inputBmp.isRecycled()) {
            LogUtil.w("FaceKnife", "cutFace() >>> inputBmp.size is invalid or bmp.isRecycled");
            return inputBmp;
        }
        // Only width and height fractions are range-checked. The bias fractions are not, so the
        // face box may start outside the image.
        if (!(widthPercent >= 0 && widthPercent <= 1.0f && heightPercent >= 0 && heightPercent <= 1.0f)) {
            LogUtil.w("FaceKnife", "cutFace() >>> invalid params: x[" + horizontalBiasPercent + "] y[" + verticalBiasPercent + "] w[" + widthPercent + "] h[" + heightPercent + "]");
            return inputBmp;
        }

        return interCut(inputBmp, horizontalBiasPercent, verticalBiasPercent, widthPercent, heightPercent);
    }

    private static final Bitmap interCut(Bitmap inputBmp, float horizontalBiasPercent, float verticalBiasPercent, float widthPercent, float heightPercent) {
        Rect faceRect = new Rect(//相对于inputBmp的人脸矩形大小
                (int) (inputBmp.getWidth() * (horizontalBiasPercent)),
                (int) (inputBmp.getHeight() * verticalBiasPercent),
                (int) (inputBmp.getWidth() * (horizontalBiasPercent + widthPercent)),
                (int) (inputBmp.getHeight() * (verticalBiasPercent + heightPercent))
        );
        float sRatio = 0.75f;//宽:高 = 3:4
        float sFaceInA4Height = 0.484f;//脸在a4框内的高度比例
        float sFaceCenterOffset = 0.1135f;//a4框中心相对人脸中心的下移比例

        //根据人脸高度 ÷ 脸在a4框内的高度比例 = a4框的预期高度
        float a4Height = faceRect.height() / sFaceInA4Height;
        // The frame is sized from face height alone. For example, a 200px-tall face gives a4Height
        // 200 / 0.484 ≈ 413 and a4Width ≈ 310.
        float a4Width = a4Height * sRatio;

        // Shrinks both sides by the same factor so the 3:4 ratio holds while the frame fits in the
        // bitmap. For example, a 300x400 bitmap with a 310x413 frame gives zoom ≈ 0.968.
        if ((a4Width > inputBmp.getWidth()) || (a4Height > inputBmp.getHeight())) {//如果抠出来的大小,超过原图大小, 则取能容纳的最大正比宽高
            float zoom = Math.min((float) inputBmp.getWidth() / a4Width, (float) inputBmp.getHeight() / a4Height);
            a4Height = a4Height * zoom;
            a4Width = a4Width * zoom;
        }

        //a4框中心相对人脸中心下移
        PointF a4Center = new PointF(faceRect.centerX(),
                faceRect.centerY() + (sFaceCenterOffset * a4Height));

        //抠a4过程
        Rect a4Rect = new Rect(//相对于inputBmp的a4矩形大小
                (int) (a4Center.x - 0.5f * a4Width),
                (int) (a4Center.y - 0.5f * a4Height),
                (int) (a4Center.x + 0.5f * a4Width),
                (int) (a4Center.y + 0.5f * a4Height)
        );

        //a4框超出原图时，平移回原图内
        /*******a4校准*****************/
        int extraLeft = 0;//校准距离
        // After zoom the frame is no wider or taller than the bitmap, so shifting one edge inside
        // keeps the opposite edge inside, apart from int truncation.
        int extraTop = 0;
        if (a4Rect.left < 0) {//向左贴边
            extraLeft = -a4Rect.left;//往右移
        } else if (a4Rect.right > inputBmp.getWidth()) {//超过图像宽度(右边超出图像宽)
            extraLeft = (inputBmp.getWidth() - a4Rect.right);//往左移
        }
        if (a4Rect.top < 0) {//向上贴边
            extraTop = -a4Rect.top;//往下移
        } else if (a4Rect.bottom > inputBmp.getHeight()) {//超过图像高度(底边界超出图像高)
            extraTop = (inputBmp.getHeight() - a4Rect.bottom);//往上移
        }
        a4Rect.left += extraLeft;
        a4Rect.top += extraTop;
        a4Rect.right += extraLeft;
        a4Rect.bottom += extraTop;

        /*******a4切割前的位置校验*****************/
        if (inputBmp.getWidth() >= a4Rect.left &&
                a4Rect.left >= 0 &&
                inputBmp.getWidth() >= a4Rect.right &&
                a4Rect.right >= 0 &&
                inputBmp.getHeight() >= a4Rect.top &&
                a4Rect.top >= 0 &&
                inputBmp.getHeight() >= a4Rect.bottom &&
                a4Rect.bottom >= 0 &&
                a4Rect.width() > 0 &&
                a4Rect.height() > 0) {

            LogUtil.d("FaceKnife", "interCut() >>> output: ["
                    + inputBmp.getWidth() + " * " + inputBmp.getHeight() + "]px -> [" + a4Rect + "]");
            return Bitmap.createBitmap(//创建抠出的图
                    inputBmp,
                    a4Rect.left,
                    a4Rect.top,
                    a4Rect.width(),
                    a4Rect.height()
            );
        } else {
            LogUtil.w("FaceKnife", "interCut() >>> invalid inter cut result: ["
                    + inputBmp.getWidth() + " * " + inputBmp.getHeight() + "]px -> [" + a4Rect + "]");
            return inputBmp;
        }
    }
}

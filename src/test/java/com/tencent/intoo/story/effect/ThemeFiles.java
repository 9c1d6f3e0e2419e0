/*
 * Builds the files and device state the effect-engine tests run against: theme packages whose
 * shader descriptions and group are written as JSON beside each program, with a binary beside each
 * source if asked; a fixed beat list; solid-colour PNG pictures; and a full compose settings
 * object assembled from those. themePackage and twoPictures both write through write and program,
 * so every file is UTF-8 and replaces any file already there. encoder registers storage stats and
 * an AVC encoder with Robolectric's shadows and keeps no state of its own, so a test calls it
 * before the code under test looks for codecs or free space.
 */
package com.tencent.intoo.story.effect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.config.PriorityBeatPointList;

import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowStatFs;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The engine tests' files (a theme package, a program's source and binary, the music's beats, a picture, a compose's settings) and the device a compose runs on. */
public final class ThemeFiles {
    /** The matching transform's entry in the theme's group, plain. */
    public static final String MATCHING = "{\"id\":\"mid.glsl\",\"fitBeat\":true}";

    /**
     * Only static helpers; the private constructor keeps the class from being instantiated.
     */
    private ThemeFiles() {
    }

    /**
     * A theme package in {@code dir}: an opening, a matching transform ({@code matching}, its group entry) whose
     * effect takes 300 ms, an ending; {@code precompiled}: each program with its binary beside its source.
     */
    public static String themePackage(File dir, String matching, boolean precompiled) throws IOException {
        // The three ids here are the same names the group below uses and the loop writes as
        // program files, so changing one without the others leaves a description with no matching
        // entry or file.
        write(new File(dir, "shaderDesc.json"), "{\"descriptions\":{"
                + "\"open.glsl\":{\"id\":\"open.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1},"
                + "\"mid.glsl\":{\"id\":\"mid.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1,\"effectUsedTime\":300},"
                + "\"end.glsl\":{\"id\":\"end.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1}}}");
        // matching is spliced into the array raw, so the caller passes valid JSON objects,
        // comma-separated for several; an empty string gives an empty matchingTransforms array.
        write(new File(dir, "shaderGroup.json"), "{\"openingTransforms\":[{\"id\":\"open.glsl\",\"title\":\"开场\",\"fitBeat\":true}],"
                + "\"matchingTransforms\":[" + matching + "],"
                + "\"endingTransforms\":[{\"id\":\"end.glsl\",\"title\":\"结尾\",\"fitBeat\":true}]}");
        // Every shader gets a source file either way; precompiled only adds the .bin beside it
        // through program.
        for (String shader : new String[]{"open.glsl", "mid.glsl", "end.glsl"}) {
            if (precompiled) {
                program(dir, shader);
            } else {
                write(new File(dir, shader), "void main() {}");
            }
        }
        // Returns the directory path, the form the tests pass straight to TransformTheme.
        return dir.getPath();
    }

    /** The program's source and, beside it, its binary: format, length, program. */
    public static void program(File dir, String shader) throws IOException {
        write(new File(dir, shader), "void main() {}");
        // The program body is just the shader's name in UTF-8, so open.glsl gives a 9-byte body
        // and a 17-byte .bin (two 4-byte ints plus 9).
        byte[] program = shader.getBytes(StandardCharsets.UTF_8);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, shader + ".bin")))) {
            // Header: the format value, then the body's length, both written by DataOutputStream
            // as big-endian 4-byte ints.
            out.writeInt(0x8741);
            out.writeInt(program.length);
            out.write(program);
        }
    }

    /** The music's beats, one a second from 5 s, as times in the music file. */
    public static PriorityBeatPointList beats() {
        List<Long> points = new ArrayList<>();
        // i runs from 0 to 8 inclusive, giving nine beats from 5000 to 13000 ms, the same span the
        // tests pass to buildTimeline as the music's start and end.
        for (int i = 0; i <= 8; i++) {
            points.add(5_000L + i * 1000L);
        }
        Map<String, List<Long>> dict = new HashMap<>();
        dict.put("a", points);
        // Only the dictionary under key a is filled, and a is also passed as the chosen key; the
        // four leading lists are empty.
        return new PriorityBeatPointList(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), dict, "a", Collections.singletonList("T1"), 0L);
    }

    /** A blank picture of the size, saved as PNG in {@code file}. */
    public static String image(File file, int width, int height) throws IOException {
        // Colour 0 is fully transparent black in ARGB_8888.
        return image(file, width, height, 0);
    }

    /** A picture of the size in one colour, saved as PNG in {@code file}. */
    public static String image(File file, int width, int height, int color) throws IOException {
        // Width and height must be positive, or Bitmap.createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the file holds exactly the erased colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * A compose's settings: two pictures of the size (red, blue) with no sound of their own, over the track (16-bit
     * stereo PCM at 44.1 kHz, as the decoder stand-in reads it) with a beat each half second, in a theme of an
     * opening and an ending; its files in {@code dir}.
     */
    public static IntooEffectSettings twoPictures(File dir, int size, byte[] pcm) throws IOException {
        // Each picture is square at size and is given that size as its width and height, with 0 as
        // its third argument.
        List<MaterialInfo> materials = Arrays.asList(
                new MaterialInfo(MaterialInfo.TYPE_IMAGE, image(new File(dir, "one.png"), size, size, Color.RED), 0L, size, size),
                new MaterialInfo(MaterialInfo.TYPE_IMAGE, image(new File(dir, "two.png"), size, size, Color.BLUE), 0L, size, size));
        for (MaterialInfo material : materials) {
            material.setVolume(0);
        }
        File track = new File(dir, "track.m4a");
        Files.write(track.toPath(), pcm);
        // 44100 frames a second times 4 bytes (2 bytes times 2 channels), divided by 1000 in
        // integer arithmetic, gives 176 bytes a millisecond; so 176,400 bytes of PCM give 1002 ms.
        long ms = pcm.length / (44100 * 4 / 1000);
        File theme = new File(dir, "theme");
        theme.mkdirs();
        List<Long> points = new ArrayList<>();
        // Beats every 500 ms from 0 up to and including ms; with 1002 ms that is 0, 500 and 1000.
        for (long t = 0; t <= ms; t += 500) {
            points.add(t);
        }
        Map<String, List<Long>> dict = new HashMap<>();
        dict.put("a", points);
        PriorityBeatPointList beats = new PriorityBeatPointList(Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), dict, "a", Collections.singletonList("T2"), 0L);
        // The group's matching entry is open.glsl, so the theme holds only the opening and ending
        // programs, written as sources only; the track runs from 0 to ms and the render size is
        // size by size.
        return new IntooEffectSettings(materials, themePackage(theme, "{\"id\":\"open.glsl\",\"fitBeat\":true}", false),
                track.getPath(), 0L, ms, size, size, 100, null, 0, 0, beats, null, false, 0, null, null, null);
    }

    /** The device a compose runs on: room for the saved videos and a software AVC encoder (Robolectric's codec, passing the frames through). */
    public static void encoder(int width, int height) {
        // Registers the saved-videos directory with the StatFs shadow as 1,000,000 blocks with
        // 500,000 free and available, so a free-space check there sees room.
        ShadowStatFs.registerStats(FileUtil.getSavedVideosDir(), 1_000_000, 500_000, 500_000);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // The codec-list entry advertises a software AVC encoder taking YUV420 semi-planar input
        // at the given size, so a search for an AVC encoder finds it.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("c2.android.avc.encoder").setIsEncoder(true).setIsSoftwareOnly(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
                        .build())
                .build());
        // A 4:2:0 frame is one full-size luma plane plus two quarter-size chroma planes, 1.5 bytes
        // a pixel; 128 by 72 gives 13,824 bytes, used as both input and output buffer size.
        int frameBytes = width * height * 3 / 2;
        // The codec copies each input buffer to its output unchanged.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(frameBytes, frameBytes, (in, out) -> out.put(in)));
    }

    /**
     * Overwrites file with text's UTF-8 bytes; the parent directory must already exist, or
     * FileOutputStream throws.
     */
    public static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}

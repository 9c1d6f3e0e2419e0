package com.tencent.intoo.story.effect;

import android.graphics.Bitmap;

import com.tencent.intoo.story.config.PriorityBeatPointList;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The engine tests' files: a theme package, a program's source and binary, the music's beats, a picture. */
public final class ThemeFiles {
    /** The matching transform's entry in the theme's group, plain. */
    public static final String MATCHING = "{\"id\":\"mid.glsl\",\"fitBeat\":true}";

    private ThemeFiles() {
    }

    /**
     * A theme package in {@code dir}: an opening, a matching transform ({@code matching}, its group entry) whose
     * effect takes 300 ms, an ending; {@code precompiled}: each program with its binary beside its source.
     */
    public static String themePackage(File dir, String matching, boolean precompiled) throws IOException {
        write(new File(dir, "shaderDesc.json"), "{\"descriptions\":{"
                + "\"open.glsl\":{\"id\":\"open.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1},"
                + "\"mid.glsl\":{\"id\":\"mid.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1,\"effectUsedTime\":300},"
                + "\"end.glsl\":{\"id\":\"end.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1}}}");
        write(new File(dir, "shaderGroup.json"), "{\"openingTransforms\":[{\"id\":\"open.glsl\",\"title\":\"开场\",\"fitBeat\":true}],"
                + "\"matchingTransforms\":[" + matching + "],"
                + "\"endingTransforms\":[{\"id\":\"end.glsl\",\"title\":\"结尾\",\"fitBeat\":true}]}");
        for (String shader : new String[]{"open.glsl", "mid.glsl", "end.glsl"}) {
            if (precompiled) {
                program(dir, shader);
            } else {
                write(new File(dir, shader), "void main() {}");
            }
        }
        return dir.getPath();
    }

    /** The program's source and, beside it, its binary: format, length, program. */
    public static void program(File dir, String shader) throws IOException {
        write(new File(dir, shader), "void main() {}");
        byte[] program = shader.getBytes(StandardCharsets.UTF_8);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, shader + ".bin")))) {
            out.writeInt(0x8741);
            out.writeInt(program.length);
            out.write(program);
        }
    }

    /** The music's beats, one a second from 5 s, as times in the music file. */
    public static PriorityBeatPointList beats() {
        List<Long> points = new ArrayList<>();
        for (int i = 0; i <= 8; i++) {
            points.add(5_000L + i * 1000L);
        }
        Map<String, List<Long>> dict = new HashMap<>();
        dict.put("a", points);
        return new PriorityBeatPointList(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), dict, "a", Collections.singletonList("T1"), 0L);
    }

    /** A blank picture of the size, saved as PNG in {@code file}. */
    public static String image(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    public static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}

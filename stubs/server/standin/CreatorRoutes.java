/*
 * Stand-in (test sources) for the backend's story service that the story creator calls, in memory,
 * written from creator/CreatorApi (story: theme, prompt -> story; audio: text, voice -> audio data): a story
 * of a theme written around the text entered, and a text read aloud as WAV audio, one tone per letter
 * at the pitch of the chosen voice.
 */
package standin;

import static standin.BackendServer.error;
import static standin.BackendServer.map;
import static standin.BackendServer.str;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public final class CreatorRoutes {
    private CreatorRoutes() {}

    /** theme -> how its stories begin and end */
    private static final Map<String, String[]> THEMES = Map.of(
            "bed", new String[] {"When the stars came out,", "Then everyone snuggled down and fell fast asleep."},
            "adventure", new String[] {"One windy morning,", "And that was the greatest adventure of all."},
            "holiday", new String[] {"On the first day of the holidays,", "It was the best holiday ever."},
            "animal", new String[] {"Deep in the forest, where the animals live,", "And all the animals cheered."},
            "school", new String[] {"On the first day of school,", "And the whole class learned something new."},
            "dinosaur", new String[] {"Long ago, when dinosaurs roamed the earth,", "And the dinosaurs stomped happily home."});

    /** voice -> its base pitch in Hz */
    private static final Map<String, Double> VOICES = Map.of("rachel", 220.0, "bella", 247.0, "adam", 110.0, "josh", 131.0);

    private static final int SAMPLE_RATE = 8000;
    private static final int SAMPLES_PER_LETTER = SAMPLE_RATE / 16;

    static BackendServer.Reply route(BackendServer s, BackendServer.Account me, String method, String path, String[] p, Map<String, String> query, Map<String, Object> body) {
        if (method.equals("POST") && path.equals("/creator/story")) {
            String theme = str(body.get("theme"));
            String prompt = str(body.get("prompt")).trim();
            if (!THEMES.containsKey(theme)) return new BackendServer.Reply(400, error("bad_request", "Unknown theme: " + theme));
            if (prompt.isEmpty()) return new BackendServer.Reply(400, error("bad_request", "prompt is required"));
            return new BackendServer.Reply(200, map("story", story(theme, prompt)));
        }
        if (method.equals("POST") && path.equals("/creator/audio")) {
            String voice = str(body.get("voice"));
            String text = str(body.get("text"));
            if (!VOICES.containsKey(voice)) return new BackendServer.Reply(404, error("not_found", "Unknown voice: " + voice));
            if (text.isBlank()) return new BackendServer.Reply(400, error("bad_request", "text is required"));
            return new BackendServer.Reply(200, speak(text, voice));
        }
        return null;
    }

    /** The story of the theme around the prompt: the theme's opening, the prompt as its middle, the theme's ending. */
    public static String story(String theme, String prompt) {
        String[] frame = THEMES.get(theme);
        String middle = prompt.trim().replaceAll("[.!?]+$", "");
        return frame[0] + " there was " + middle + ". " + frame[1];
    }

    /** The text read aloud: 16-bit mono WAV, a tone per letter or digit above the voice's pitch, silence for the rest. */
    public static byte[] speak(String text, String voice) {
        double base = VOICES.get(voice);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (char c : text.toLowerCase().toCharArray()) {
            double hz = Character.isLetterOrDigit(c) ? base * Math.pow(2, (c % 12) / 12.0) : 0;
            for (int i = 0; i < SAMPLES_PER_LETTER; i++) {
                short sample = (short) (hz == 0 ? 0 : 8000 * Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE));
                pcm.write(sample & 0xff);
                pcm.write((sample >> 8) & 0xff);
            }
        }
        byte[] data = pcm.toByteArray();
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.writeBytes("RIFF".getBytes());
        int32(wav, 36 + data.length);
        wav.writeBytes("WAVEfmt ".getBytes());
        int32(wav, 16);
        int16(wav, 1);
        int16(wav, 1);
        int32(wav, SAMPLE_RATE);
        int32(wav, SAMPLE_RATE * 2);
        int16(wav, 2);
        int16(wav, 16);
        wav.writeBytes("data".getBytes());
        int32(wav, data.length);
        wav.writeBytes(data);
        return wav.toByteArray();
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        for (int i = 0; i < 4; i++) out.write((v >> (8 * i)) & 0xff);
    }

    private static void int16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }
}

package org.cocos2dx.javascript;

import com.billing.backend.BillingBackend;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as Android does and plays the game scripts' part: it reads a file of bridge
 * calls (-Dcalls=FILE), one a line such as {@code TimTalk.loginTIM alice sig-a}, calls each public
 * static method of org.cocos2dx.javascript with the words converted to its parameter types (the
 * last takes the rest of the line; "" is an empty word), prints what the call returns, if anything,
 * as {@code = value}, then each script that reaches evalString, in order. Run by the README's
 * start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class CallRunner {
    @Test
    public void run() throws Exception {
        List<String> calls = Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8);
        BillingBackend backend = BillingBackend.start();
        try {
            Game.start();
            play("AppActivity.gameLoaded");
            for (String call : calls) {
                if (!call.isBlank() && !call.startsWith("#")) {
                    play(call.trim());
                }
            }
        } finally {
            backend.stop();
        }
    }

    private static void play(String call) throws Exception {
        System.out.println("> " + call);
        String[] head = call.split(" ", 2);
        int dot = head[0].lastIndexOf('.');
        Class<?> type = Class.forName("org.cocos2dx.javascript." + head[0].substring(0, dot));
        String name = head[0].substring(dot + 1);
        String rest = head.length > 1 ? head[1].trim() : "";
        for (Method method : type.getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            String[] words = parameters.length == 0 ? new String[0] : rest.split("\\s+", parameters.length);
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
                    && words.length == parameters.length) {
                Object[] values = new Object[words.length];
                for (int i = 0; i < words.length; i++) {
                    values[i] = value(parameters[i], words[i].equals("\"\"") ? "" : words[i]);
                }
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("= " + result);
                }
                for (String script : Game.take()) {
                    System.out.println(script);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no public static method for: " + call);
    }

    private static Object value(Class<?> type, String word) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long.class) {
            return Long.parseLong(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == List.class) {
            return new ArrayList<>(Arrays.asList(word.split(",")));
        }
        return word;
    }
}

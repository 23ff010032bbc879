package cn.yusuanfu.qiaoqiao.launch;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/**
 * Runs the app as Android starts it (the manifest's Application, then its launcher activity) and
 * obeys lines read from standard input: click &lt;id-name&gt; [&lt;n&gt;], click &lt;text&gt;, click overlay,
 * swipe up|down [&lt;id-name&gt;|overlay], hold &lt;id-name&gt; [&lt;n&gt;] &lt;ms&gt;, type &lt;id-name&gt; &lt;text&gt;,
 * back, tree, shot &lt;file.png&gt;, wait &lt;ms&gt;, quit. Every screen reached and every message shown
 * (toast) is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSession {

    @Test
    public void run() throws Exception {
        ShadowSettings.setCanDrawOverlays(true); // the device lets the app draw over other apps (a system setting)
        Host host = Host.boot();
        new server.ImRelay(); // IM between accounts goes through the backend replacement
        host.printScreen();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] c = line.trim().split("\\s+", 3);
            try {
                switch (c[0]) {
                    case "click": host.tap(line.trim().substring(5).trim()); break;
                    case "swipe": host.swipe(line.trim().substring(5).trim()); break;
                    case "hold": host.hold(line.trim().substring(4).trim()); break;
                    case "type": host.type(c[1], c.length > 2 ? c[2] : ""); break;
                    case "back": host.back(); break;
                    case "tree": host.settle(); host.printTree(); break;
                    case "shot": System.out.println("screenshot " + host.shot(c.length > 1 ? c[1] : "target/start.png")); break;
                    case "wait": host.waitFor(Long.parseLong(c[1])); break;
                    case "quit": return;
                    case "": break;
                    default: System.out.println("? " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
        }
    }
}

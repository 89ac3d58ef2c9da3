/*
 * Stand-in for the device: fills the address book from a contacts file, starts MainMidlet as the
 * device does, hands it the events read from standard input, one a line, and can save the screen
 * as a PNG and print the address book. Events: menu, up, down, left, right, click, escape, enter,
 * "char C", "touch X Y", wait (until the event threads and the program's tasks are idle),
 * "shot FILE", book. Every event is followed by a wait. At the end of input it prints the address
 * book and ends the program.
 *
 * Run: java -cp ... launcher.DeviceLauncher CONTACTS_FILE [-Dpim.refuse=true before the class]
 */
package launcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMItem;

import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.UiApplication;

import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

import com.vectorylink.midlets.MainMidlet;

public final class DeviceLauncher implements MicroEmulator {
    private static final PrintStream OUT = System.out;
    private static UiApplication device;
    private static boolean standalone;
    /** Whether the program has asked to end. */
    public static boolean exited;

    public static void main(String[] args) throws Exception {
        standalone = true;
        start(new FileInputStream(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            handle(line);
        }
        OUT.print(addressBook());
        OUT.flush();
        System.exit(0);
    }

    /** Fills the address book, starts MainMidlet on the device and waits until it is idle. */
    public static void start(InputStream contacts) throws Exception {
        fillAddressBook(contacts);
        device = new UiApplication() {
        };
        MIDletBridge.setMicroEmulator(new DeviceLauncher());
        MIDletBridge.getMIDletAccess(new MainMidlet()).startApp();
        waitIdle();
    }

    /** Hands one event to the program and waits until it is handled. */
    public static void handle(String line) throws Exception {
        String[] w = line.trim().split(" ", 3);
        String c = w[0];
        if (c.equals("menu")) {
            device.deliverKey(Keypad.KEY_MENU);
        } else if (c.equals("up") || c.equals("down")) {
            device.deliverNavigation(0, c.equals("up") ? -1 : 1);
        } else if (c.equals("left") || c.equals("right")) {
            device.deliverNavigation(c.equals("left") ? -1 : 1, 0);
        } else if (c.equals("click")) {
            device.deliverNavigation(0, 0);
        } else if (c.equals("escape")) {
            device.deliverKey(Keypad.KEY_ESCAPE);
        } else if (c.equals("enter")) {
            device.deliverKey(Keypad.KEY_ENTER);
        } else if (c.equals("char")) {
            device.deliverKey(line.charAt(line.indexOf("char") + 5));
        } else if (c.equals("touch")) {
            device.deliverTouch(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
        } else if (c.equals("shot")) {
            ImageIO.write(device.capture().getImage(), "png", new File(w[1]));
        } else if (c.equals("book")) {
            OUT.print(addressBook());
            OUT.flush();
        } else if (!c.equals("wait") && c.length() > 0) {
            OUT.println("unknown event: " + line);
        }
        waitIdle();
    }

    /** Reads "given;family;org;number[;number...]" lines into the address book. */
    static void fillAddressBook(InputStream file) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(file, "UTF-8"));
        boolean refuse = Boolean.getBoolean("pim.refuse");
        System.setProperty("pim.refuse", "false");
        ContactList book = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().length() == 0 || line.trim().startsWith("#")) {
                continue;
            }
            String[] f = (line + " ").split(";");
            Contact c = book.createContact();
            c.addStringArray(Contact.NAME, PIMItem.ATTR_NONE, new String[] {orNull(f[1]), orNull(f[0])});
            if (f.length > 2 && f[2].trim().length() > 0) {
                c.addString(Contact.ORG, PIMItem.ATTR_NONE, f[2].trim());
            }
            for (int i = 3; i < f.length; i++) {
                c.addString(Contact.TEL, PIMItem.ATTR_NONE, f[i].trim());
            }
            c.commit();
        }
        book.close();
        System.setProperty("pim.refuse", String.valueOf(refuse));
    }

    /** An absent part of a name is null in the address book. */
    private static String orNull(String part) {
        return part.trim().length() == 0 ? null : part.trim();
    }

    /** The address book, one contact a line in the contacts file's format. */
    public static String addressBook() throws Exception {
        boolean refuse = Boolean.getBoolean("pim.refuse");
        System.setProperty("pim.refuse", "false");
        ContactList book = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
        StringBuffer b = new StringBuffer();
        for (Enumeration e = book.items(); e.hasMoreElements();) {
            Contact c = (Contact) e.nextElement();
            String[] name = c.getStringArray(Contact.NAME, 0);
            b.append(name[1] == null ? "" : name[1]).append(';').append(name[0] == null ? "" : name[0]).append(';');
            b.append(c.countValues(Contact.ORG) > 0 ? c.getString(Contact.ORG, 0) : "");
            for (int i = 0; i < c.countValues(Contact.TEL); i++) {
                b.append(';').append(c.getString(Contact.TEL, i));
            }
            b.append('\n');
        }
        book.close();
        System.setProperty("pim.refuse", String.valueOf(refuse));
        return b.toString();
    }

    /**
     * Waits until the device's event thread is idle, the toolkit's thread waits for work, and no
     * other task thread of the program runs, three checks in a row.
     */
    static void waitIdle() throws InterruptedException {
        for (int calm = 0; calm < 3;) {
            Thread.sleep(20);
            calm = device.isIdle() && programIdle() ? calm + 1 : 0;
        }
    }

    private static boolean programIdle() {
        for (Iterator i = Thread.getAllStackTraces().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            Thread t = (Thread) e.getKey();
            StackTraceElement[] stack = (StackTraceElement[]) e.getValue();
            if (t == Thread.currentThread() || !t.isAlive() || t.getName().equals("DestroyJavaVM")) {
                continue;
            }
            int top = 0;
            while (top < stack.length && stack[top].getClassName().equals("java.lang.Object")) {
                top++;
            }
            boolean toolkitWaiting = top > 0 && top < stack.length && stack[top].getMethodName().equals("run");
            if (t.getName().equals("toolkit") ? !toolkitWaiting : !t.isDaemon()) {
                return false;
            }
        }
        return true;
    }

    /** The program asked to end: says so, prints the address book and ends, as the device does. */
    public void notifyDestroyed(MIDletContext context) {
        exited = true;
        OUT.println("MIDlet exited");
        try {
            OUT.print(addressBook());
            OUT.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (standalone) {
            System.exit(0);
        }
    }

    public void destroyMIDletContext(MIDletContext context) {
    }

    public RecordStoreManager getRecordStoreManager() {
        return null;
    }

    public Launcher getLauncher() {
        return null;
    }

    /**
     * Every application property is null here; a device reads them from the application descriptor
     * and manifest.
     */
    public String getAppProperty(String key) {
        return null;
    }

    public InputStream getResourceAsStream(String name) {
        return DeviceLauncher.class.getResourceAsStream(name);
    }

    /**
     * 1 is MIDP's "allowed", so every permission is granted here without asking, unlike a device,
     * which may deny it or ask the user.
     */
    public int checkPermission(String permission) {
        return 1;
    }

    /**
     * The URL is ignored and nothing opens; false tells the program it need not exit first.
     */
    public boolean platformRequest(String url) {
        return false;
    }
}

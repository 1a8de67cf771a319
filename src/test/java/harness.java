import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

/**
 * Test helpers: starts a movmap as navstart does, and reads or drives its widgets on the event
 * thread as a user's clicks would. Standard output is caught in out.
 */
class harness {
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * One arc-second in radians, the unit of loader's tables.
	 */
	static final double SEC = Math.PI / 648000.0;
	static movmap mm;

	static {
		System.setOut(new PrintStream(out, true));
	}

	/**
	 * Parses args with navstart's own argsValid, then builds the movmap from navstart's fields
	 * at navstart's size, on the event thread.
	 */
	static movmap start(String... args) throws Exception {
		Method valid = navstart.class.getDeclaredMethod("argsValid", String[].class);
		valid.setAccessible(true);
		if (!(Boolean) valid.invoke(null, (Object) args)) throw new IllegalArgumentException();
		Class<?> n = navstart.class;
		return mm = on(() -> new movmap(622, 555, get(n, "source"), get(n, "language"),
				get(n, "callback"), get(n, "trace")));
	}

	static <T> T on(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	static void on(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Polls c on the event thread until it holds, for at most 60 s.
	 */
	static void waitFor(Callable<Boolean> c) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!on(c)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	/**
	 * Waits until the loader has finished loading a route of n waypoints into the waypoint list.
	 * A route picked before the loader's tick has ended would be lost, as a user's would.
	 */
	static void waitLoaded(int n) throws Exception {
		JComboBox<String> waypoints = get(mm.ws, "waypoints");
		waitFor(() -> mm.ld != null && mm.ld.DefaultsLoaded() && mm.ld.getlp() == 0
				&& waypoints.getItemCount() == n);
	}

	/**
	 * Reads a private field; o is the object, or the class for a static field.
	 */
	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) throws Exception {
		return (T) field(o, name).get(o);
	}

	static void set(Object o, String name, Object value) throws Exception {
		field(o, name).set(o, value);
	}

	private static Field field(Object o, String name) throws Exception {
		Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static String[] items(JComboBox<String> c) throws Exception {
		return on(() -> {
			String[] s = new String[c.getItemCount()];
			for (int i = 0; i < s.length; i++) s[i] = c.getItemAt(i);
			return s;
		});
	}
}

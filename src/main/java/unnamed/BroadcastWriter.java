/*
 * Wraps a Writer so each write goes first to the target and then, as a String, to every registered
 * OutputListener. The listener list is guarded by its own lock. Notification works on a snapshot
 * of the list, so listeners run outside that lock.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class BroadcastWriter extends Writer
{
	public Writer target = null;

	public List<OutputListener> listeners = new ArrayList<OutputListener>();

	public BroadcastWriter(Writer out)
	{
		this.target = out;
	}

	@Override
	public void close() throws IOException
	{
		target.close();
	}

	public void addListener(OutputListener listener)
	{
		if (listener == null)
			return;
		synchronized (listeners)
		{
			// A listener that is already present is not added a second time.
			if (!listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}
	}

	@Override
	public void flush() throws IOException
	{
		target.flush();
	}

	public final void notifyListeners(String message)
	{
		OutputListener[] arr;
		int size;
		synchronized (listeners)
		{
			size = listeners.size();
			arr = new OutputListener[size];
			listeners.toArray(arr);
		}
		// Listeners run outside the lock, so they can add or remove listeners without blocking;
		// such changes apply from the next write on.
		for (int i = 0; i < size; i++)
		{
			arr[i].onWrite(message);
		}
	}

	public void removeListener(OutputListener listener)
	{
		synchronized (listeners)
		{
			listeners.remove(listener);
		}
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException
	{
		target.write(cbuf, off, len);
		// Listeners are told only after the target accepted the text; if the target throws, no
		// notification happens.
		notifyListeners(new String(cbuf, off, len));
	}

	@Override
	public void write(int c) throws IOException
	{
		target.write(c);
		notifyListeners(String.valueOf((char) c));
	}

	@Override
	public void write(char[] cbuf) throws IOException
	{
		target.write(cbuf);
		notifyListeners(new String(cbuf));

	}

	@Override
	public void write(String str) throws IOException
	{
		target.write(str);
		notifyListeners(str);

	}

	@Override
	public void write(String str, int off, int len) throws IOException
	{
		target.write(str, off, len);
		// For example, write("hello", 1, 3) sends "ell" to the listeners.
		notifyListeners(str.substring(off, off + len));
	}
}

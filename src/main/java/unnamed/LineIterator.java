package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator {

    public final String text;

    // 0 = next line not computed yet, 1 = next line ready, 2 = no more lines
    public int state;

    public int end;
    public int start;

    // Length of the delimiter after the current line; negative once the last line was found
    public int delimiterLength;

    public LineIterator(String text) {
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        if (state != 0) {
            return state == 1;
        }
        int delimiter = 2;
        if (this.delimiterLength < 0) {
            this.state = 2;
            return false;
        }
        String text = this.text;
        int end = text.length();
        int index = this.start;
        int length = text.length();
        while (true) {
            if (index >= length) {
                delimiter = -1;
                break;
            }
            char ch = text.charAt(index);
            if (ch != '\n' && ch != '\r') {
                index++;
                continue;
            }
            int next;
            // "\r\n" is one two-character delimiter, a lone '\r' or '\n' is one character
            if (ch != '\r' || (next = index + 1) >= text.length() || text.charAt(next) != '\n') {
                delimiter = 1;
            }
            end = index;
            break;
        }
        this.state = 1;
        this.delimiterLength = delimiter;
        this.end = end;
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        int end = this.end;
        int start = this.start;
        this.start = this.delimiterLength + end;
        return this.text.subSequence(start, end).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

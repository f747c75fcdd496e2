package unnamed;

import java.util.Vector;

/**
 * initTables must run before any measuring, because charWidths starts null.
 */
public final class TextWrapper {
	
	public TextWrapper() {}
	
	// setup char widths
	public static void initTables() {
		// Fonts 0 to 3 use widthData entries 1, 3, 5 and 7.
		charWidths = new CharWidthTable[4];
		charWidths[3] = buildTable(GameState.widthData[7]);
		charWidths[2] = buildTable(GameState.widthData[5]);
		charWidths[1] = buildTable(GameState.widthData[3]);
		charWidths[0] = buildTable(GameState.widthData[1]);
	}
	
	// break text at newlines/carraige returns
	public static Vector splitOn(String s, char[] delims) {
		// Adjacent delimiters yield empty strings, so "a\n\nb" gives ["a", "", "b"]. The result
		// always has at least one element.
		int index = indexOfAny(s, 0, delims);
		int last = 0;
		Vector result = new Vector();
		while (index != -1) {
			result.addElement(s.substring(last, index));
			last = index + 1;
			index = indexOfAny(s, last, delims);
		}
		result.addElement(s.substring(last, s.length()));
		return result;
	}
	
	// search string for any of delims starting at pos
	public static int indexOfAny(String s, int pos, char[] delims) {
		// MAX_VALUE marks "no match yet", so the earliest match of any delimiter wins.
		int index = Integer.MAX_VALUE;
		for (int i = 0; i < delims.length; ++i) {
			int result = s.indexOf(delims[i], pos);
			if (result < index && result != -1)
				index = result;
		}
		if (index == Integer.MAX_VALUE)
			index = -1;
		return index;
	}
	
	// normalize newlines
	public static final String normalizeNewlines(String s) {
		// Only CRLF pairs collapse. A lone '\r' stays and is later split on like '\n'.
		int index = s.indexOf("\r\n");
		if (index == -1) return s;
		StringBuffer result = new StringBuffer();
		int pos = 0;
		while (index != -1) {
			if (pos < index)
				result.append(s.substring(pos, index));
			result.append('\n');
			pos = index + 2;
			index = s.indexOf("\r\n", pos);
		}
		if (pos < s.length())
			result.append(s.substring(pos));
		return result.toString();
	}
	
	// wrap string at max_width
	public static Vector wrapText(short font, String s,
			 int max_width, boolean force) {
		int key = 0;
		// calculate hash (if cache requested)
		if (force) {
			key = HashUtil.combine(HashUtil.combine(HashUtil.hash(font), s.hashCode()), max_width);
			if (cache.containsKey(key)) {
				Vector cached = (Vector) cache.get(key);
				
				// Different texts can share a hash key. Requiring the cached first line to be a
				// prefix of s rejects some of those collisions.
				if (s.startsWith((String) cached.elementAt(0)))
					return cached;
			}
		}

		// split at newlines
		Vector parts = splitOn(normalizeNewlines(s), new char[] {'\n', '\r'});
		
		// Without force, lines are split only at newlines, and the result is neither wrapped nor
		// cached.
		if (!force) return parts;
		Vector result = new Vector(parts.size());
		
		// space for returned value from break_line
		Object[] r = new Object[2];
		
		// account for indent size
		max_width -= measureIndent(font, max_width);
		for (int i = 0; i < parts.size(); ++i) {
			String line = (String) parts.elementAt(i);
			// special case for blank lines
			if (line.length() == 0) {
				result.addElement("");
				continue;
			}
			// break line into chunks that fit MAX_WIDTH
			for (int pos = 0; pos < line.length(); pos = ((Integer) r[1]).intValue()) {
				breakLine(line, pos, max_width, font, r);
				result.addElement(r[0]);
			}
		}
		// The cache is emptied all at once rather than evicting single entries.
		if (cache.size() >= MAX_CACHE_SIZE)
			cache.clear();
		cache.put(key, result);
		return result;
	}
	
	// break the line beginning at start (inclusive) so that the piece fits max_width.
	// result[0] receives the piece, result[1] the position at which to continue.
	private static final void breakLine(String line, int start, int max_width, short font, Object[] result) {
		
		// fastest case: already fits
		if (measureText(font, line, start) <= max_width) {
			result[0] = line.substring(start);
			result[1] = new Integer(line.length());
			return;
		}
		
		// try to find end of area that fits
		int test_idx = 1;
		// This cannot run past the line end, because the whole remainder was just measured as too
		// wide.
		while (measureText(font, line.substring(start, start + test_idx), 0) <= max_width) {
			++test_idx;
		}
		// guaranteed: line[start, start + test_idx - 1) will fit
		
		// not even one char fits: force a break!
		if (test_idx == 1) {
			result[0] = line.substring(start, start + 1);
			result[1] = new Integer(start + 1);
			return;
		}

		// since we don't know where potential break points are, we have to blindly scan
		test_idx += start - 1;
		int i = test_idx;
		for (; i > start; --i) {
			int c1 = charClass(line.charAt(i - 1));
			int c2 = charClass(line.charAt(i));
			
			// break around break characters, dropping whitespace
			if (c1 == BREAK_BOTH) {
				result[1] = new Integer(i);
				if (isWhitespace(line.charAt(i - 1)))
					result[0] = line.substring(start, i - 1);
				else
					result[0] = line.substring(start, i);
				return;
			} else if (c2 == BREAK_BOTH) {
				result[1] = new Integer(i + 1);
				if (isWhitespace(line.charAt(i)))
					result[0] = line.substring(start, i);
				else
					result[0] = line.substring(start, i + 1);
				return;
			}
			
			// break between different classes
			if (c1 != c2) {
				result[0] = line.substring(start, i);
				result[1] = new Integer(i);
				return;
			}
			if (canBreakBetween(c1, line, i)) {
				result[0] = line.substring(start, i);
				result[1] = new Integer(i);
				return;
			}
		}
		// no break point found: force one
		forceBreak(charClass(line.charAt(start)), font, line.substring(start),
				(test_idx) - start, max_width, result);
		// forceBreak works on the substring from start, so its position is made absolute again
		// here.
		result[1] = new Integer(((Integer) result[1]).intValue() + start);
		return;
	}
	
	// determines whether a line should be broken between indices i1 and i1 - 1
	private static final boolean canBreakBetween(int c1, String line, int i1) {
		// Reached only when c1 == c2, and BREAK_BOTH is handled before this call.
		switch (c1) {
		case CLASS_CJK:
			
			// save looking up these values
			char char1 = line.charAt(i1 - 1);
			char char2 = line.charAt(i1);
			// allow breaks between CJK characters, except particular punctuation
			if (DASH_PUNCT.indexOf(char2) != -1 && DASH_PUNCT.indexOf(char1) != -1)
				return false;
			// Open or close punctuation
			if (OPEN_PUNCT.indexOf(char1) != -1 ||
					CLOSE_PUNCT.indexOf(char2) != -1) {
				return false;
			}
			// otherwise it's cool
			return true;
		// never break inside text or symbol runs
		case CLASS_TEXT:
		case CLASS_SYMBOL:
			return false;
		default:
			throw new IllegalArgumentException("Unknown char class: " + c1);
		}
	}
	
	// return the position at which we should continue
	private static final void forceBreak(int break_class, short font,
			String line, int end, int max_width, Object[] result) {
		int i;
		String broken;
		String continuation = "-";
		
		switch (break_class) {
		case CLASS_TEXT: {
				i = end;
				broken = line.substring(0, i);
				
				// Shrinks the piece until it fits together with the hyphen. If nothing fits, one
				// character plus the hyphen is taken even when it is too wide.
				while (measureText(font, broken + continuation, 0) > max_width && i > 0)
					broken = line.substring(0, --i);
				// nothing fits: take one char
				if (i == 0)
					broken += line.substring(0, ++i);
				result[0] = broken + continuation;
				result[1] = new Integer(i);
				return;
			}
		// no hyphen for CJK or symbols
		case CLASS_CJK:
		case CLASS_SYMBOL:
			result[0] = line.substring(0, end);
			result[1] = new Integer(end);
			return;
		default: throw new IllegalArgumentException("Unknown char class: " + break_class);
		}
	}
	
	// returns true if the character is "wide"
	// Japanese characters require more screen space than Latin chars
	private static final boolean isWideChar(char c) {
		return (c >= 0x4e00 && c <= 0x9fff) || // CJK Unified Ideographs
			(c >= 0x3400 && c <= 0x4dbf) || // CJK Extension A
			(c >= 0xf900 && c <= 0xfaff) || // CJK Compatibility Ideographs
			(c >= 0x2e80 && c <= 0x2fdf) || // CJK Radicals Supplement
			(c >= 0x31c0 && c <= 0x31ef) || // CJK Strokes
			(c >= 0x3040 && c <= 0x30ff) || // Hiragana/Katakana
			(c >= 0x31f0 && c <= 0x31ff) || // Katakana Extensions
			(c >= 0xff00 && c <= 0xffef) || // Halfwidth and Fullwidth Forms
			DASH_PUNCT.indexOf(c) != -1 ||
			CLOSE_PUNCT.indexOf(c) != -1 ||
			OPEN_PUNCT.indexOf(c) != -1;
	}
	
	// returns true if the character is whitespace
	private static final boolean isWhitespace(char c) {
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}
	
	// return the class of the character
	private static final int charClass(char c) {
		if (ASCII_BREAK.indexOf(c) != -1)
			return BREAK_BOTH;
		if (isWideChar(c))
			return CLASS_CJK;
		// ASCII_BREAK is checked first, so ',' or '?' count as break characters despite being in
		// CLOSE_PUNCT. ASCII digits and other non-letters are symbols. Non-ASCII, non-wide
		// characters are text.
		if (c < 0x7f && (c < 'A' || c > 'Z') && (c < 'a' || c > 'z'))
			return CLASS_SYMBOL;
		return CLASS_TEXT;
	}
	
	/**
	 * Table entries are {a, b, c}. The first char adds c + a, the last adds b + a, and middle
	 * chars add c. Characters missing from the table add 0.
	 */
	private static final int measureText(short font, String line, int start) {
		CharWidthTable widths = charWidths[font];
		int result = 0;
		int total_size = line.length() - start;
		if (total_size == 0)
			return 0;
		int[] temp;
		
		// first char
		temp = (int[]) widths.get(line.charAt(start));
		if (temp != null)
			result += temp[2] + temp[0];
		// last char
		if (total_size > 1) {
			temp = (int[]) widths.get(line.charAt(start + total_size - 1));
			if (temp != null)
				result += temp[1] + temp[0];
		}
		for (int i = start + 1; i < start + total_size - 1; ++i) {
			temp = (int[]) widths.get(line.charAt(i));
			if (temp != null)
				result += temp[2];
		}
		return result;
	}
	
	// return the width of an indent
	private static final int measureIndent(short font, int MAX_WIDTH) {
		CharWidthTable widths = charWidths[font];
		int[] temp;
		int result = 0;
		
		// first char
		temp = (int[]) widths.get(DEFAULT_CHAR);
		result += temp[2] + temp[0];
		// base case
		if (MAX_WIDTH <= result)
			return 0;
		
		// second char
		result += temp[1] + temp[0];
		if (MAX_WIDTH <= result)
			return 1;
		// Example: entry {1, 2, 4} and width 30 give 5, then 8, and (22 / 4 + 3) / 2 = 4.
		return ((MAX_WIDTH - result) / temp[2] + 2 + 1) / 2;
	}
	
	// build a char width table
	private static final CharWidthTable buildTable(int[][] data) {
		CharWidthTable result = new CharWidthTable();
		for (int i = 0; i < data.length; ++i)
			result.put(data[i][0], new int[] {data[i][1], data[i][2], data[i][3]});
		return result;
	}

	
	
	private static CharWidthTable charWidths[] = null;
	
	private static final int MAX_CACHE_SIZE = 50;
	private static final CharWidthTable cache = new CharWidthTable();
	private static final int BREAK_NONE = 0;
	private static final int BREAK_BEFORE = 1;
	private static final int BREAK_AFTER = 2;
	private static final int BREAK_BOTH = 3;
	private static final int CLASS_TEXT = 0;
	private static final int CLASS_CJK = 1;
	private static final int CLASS_SYMBOL = 2;
	
	// data should be (charcode, a, b, c)
	
	
	private static final char DEFAULT_CHAR = 'i';
	
	private static final int PRIORITY_LOW = 0;
	private static final int PRIORITY_MID = 1;
	private static final int PRIORITY_HIGH = 2;
	private static final int PRIORITY_TOP = 3;
	
	private static final int MODE_OFF = 0;
	private static final int MODE_ON = 1;
	
	// closing punctuation on which no line should begin
	private static final String CLOSE_PUNCT = ")]\uff5d\u3015\u3009\u300b\u300d\u300f\u3011\u3019\u3017\u301f" +
				"\u201d\uff60\u00bb\u30fd\u30fe\u30fc\u30a1\u30a3\u30a5\u30a7\u30a9\u30c3\u30e3\u30e5\u30e7\u30ee" +
				"\u30f5\u30f6\u3041\u3043\u3045\u3047\u3049\u3063\u3083\u3085\u3087\u308e\u3095\u3096\u31f0\u31f1" +
				"\u31f2\u31f3\u31f4\u31f5\u31f6\u31f7\u31f8\u31f9\u31fa\u31fb\u31fc\u31fd\u31fe\u31ff" +
				"\u3005\u303b\u2010\u30a0\u2013\u301c?!\u203c\u2047\u2048\u2049\u30fb" +
				"\u3001:;,\u3002.";
	// opening punctutation
	private static final String OPEN_PUNCT = "([\uff5b\u3014\u3008\u300a\u300c\u300e\u3010\u3018\u3016\u301d\u2018\u201c\uff5f\u00ab";
	// dash-like punctuation that is not split between two of its kind
	private static final String DASH_PUNCT = "\u2014\u2026\u2025\u3033\u3034\u3035";
	
	// ASCII breaking characters
	private static final String ASCII_BREAK = " \t,-.:;!?";
}

/*
 * Turns a matched opener and closer of one repeated character into an emphasis or strong emphasis
 * node that adopts every node between them.
 */
package app.markdown.emphasis;

import delimiters.DelimiterHandler;
import nodes.EmphasisNode;
import nodes.Node;
import nodes.StrongEmphasisNode;
import nodes.TextNode;

import org.commonmark.internal.f;

public abstract class EmphasisDelimiter implements DelimiterHandler {

	public final char delimiterChar;

	public EmphasisDelimiter(char delimiterChar) {
		this.delimiterChar = delimiterChar;
	}

	@Override
	public final char getOpeningCharacter() {
		return delimiterChar;
	}

	@Override
	public final char getClosingCharacter() {
		return delimiterChar;
	}

	@Override
	public final int getMinLength() {
		return 1;
	}

	@Override
    public final int getDelimiterUse(f opener, f closer) {
		int useDelims;
		if ((opener.d || closer.c)
				&& closer.h % 3 != 0
				&& (opener.h + closer.h) % 3 == 0) {
			useDelims = 0;
		} else if (opener.g >= 2 && closer.g >= 2) {
			useDelims = 2;
		} else {
			useDelims = 1;
		}
		return useDelims;
	}

	@Override
	public final void process(TextNode opener, TextNode closer, int delimiterCount) {
		String.valueOf(delimiterChar);
		final Node emphasis;
		if (delimiterCount == 1) {
			emphasis = new EmphasisNode(0);
		} else {
			emphasis = new StrongEmphasisNode(0);
		}

		Node tmp = opener.next;
		while (tmp != null && tmp != closer) {
			Node next = tmp.next;
			emphasis.appendChild(tmp);
			tmp = next;
		}

		// insert the emphasis node directly after the opener
		emphasis.unlink();
		Node openerNext = opener.next;
		emphasis.next = openerNext;
		if (openerNext != null) {
			openerNext.prev = emphasis;
		}
		emphasis.prev = opener;
		opener.next = emphasis;
		Node parent = emphasis.parent = opener.parent;
		if (emphasis.next == null) {
			parent.lastChild = emphasis;
		}
	}

}

/*
 * Keeps an ordered list of menu items, each with an x,y offset in the parallel bounds array, and
 * tracks two indices: selected, the highlighted item moved by setSelected and moveSelection, and
 * focused, the input item that navigate routes keys to. navigate offers a key to the focused input
 * first and moves focus only to another input that accepts the same key. Layout methods sort items
 * by y and rewrite bounds into rows and columns, itemAt hit-tests against those bounds, and paint
 * translates the shared GameCanvas2.graphics to each item before painting it. add and removeAt
 * change the arrays without adjusting selected or focused.
 */
package ui.menu;

public class FocusList {

	/**
	 * Key codes understood by navigate; the value 0, which has no constant, makes navigate restart
	 * focus from the top.
	 */
	public static final int KEY_UP = 1;
	public static final int KEY_DOWN = 5;
	public static final int KEY_LEFT = 2;
	public static final int KEY_RIGHT = 6;
	public static final int KEY_FIRE = 3;
	public static final int KEY_SOFT_LEFT = 4;
	public static final int KEY_SOFT_RIGHT = 7;
	public static final int KEY_BACK = 8;

	/**
	 * Count of used slots; items and bounds may be longer, and entries at size and above are not
	 * read.
	 */
	public int size = 0;
	public Item[] items = null;
	/**
	 * Per item, [0] is x and [1] is y, at the same index as in items; the layout methods overwrite
	 * these.
	 */
	public int [][] bounds = null;
	
	public FocusList parent = null;
	
	public int focused = 0;
	public int selected = 0;
	/**
	 * When true, navigate's search for an input runs past either end to the other; moveSelection
	 * always wraps but checks this flag for moves between two inputs.
	 */
	public boolean wrap = false;
	
	public FocusList () { this(10); }
	/**
	 * Capacity only; add grows both arrays by one slot whenever they are full.
	 */
	public FocusList (int initialSize) {
		this.items = new Item[initialSize];
		this.bounds = new int[initialSize][2];
	}
	public FocusList (FocusList parent) {
		this(10);
		this.parent = parent;
	}
	public FocusList (int initialSize,FocusList parent) {
		this(initialSize);
		this.parent = parent;
	}
	
	/**
	 * Highlights the first enabled item, then navigate(0) returns focus to index 0 or the first
	 * input after it. On an empty list nothing changes.
	 */
	public void focusFirst () {
		for(int i=0;i<this.size;i++) {
			if(this.items[i].enabled) {
				this.setSelected(i,true);
				break;
			}
		}
		this.navigate(0);
	}
		
	public void setSelected (int idx,boolean hl) {
		// Out-of-range or disabled targets are ignored; otherwise the old selection loses its
		// highlight before the new one takes it.
		if(-1 < idx && idx < this.size && this.items[idx].enabled) {
			this.items[this.selected].highlighted = false;
			this.selected = idx;
			this.items[this.selected].highlighted = hl;
		}
	}
	
	// key 0 resets the input focus to the first editable item
	public boolean navigate (int key) {
		if(key == 0) {
			if(this.focused < this.size && this.items[this.focused].input) {
				((InputModel)this.items[this.focused]).reset();
			}
			this.focused = 0;
		}
		
		// The focused input sees the key first; if it consumes it, focus and selection stay as
		// they are.
		if(this.focused < this.size && this.items[this.focused].input) {
			if(((InputModel)this.items[this.focused]).acceptKey(key)) {
				return true;
		}}
		
		// n starts at the focused index; keys other than the four arrows and 0 leave it there, so
		// they never move focus.
		int n = this.focused;
		// Walks back at most size steps to the previous input. Without wrap, passing index 0 puts
		// n back on focused: size 3, focused 0 and KEY_UP give n -1, then 0, so no move; with wrap
		// n becomes 2.
		if(key == KEY_LEFT || key == FocusList.KEY_UP) {
			for(int i=0;i<this.size;i++) {
				n--;
				if(n < 0) {
					if(this.wrap) {
						n = this.size-1;
					}
					else {
						n = this.focused;
						break;
					}
				}
				if(this.items[n].input) {
					break;
				}
			}
		}
		else if(key == FocusList.KEY_DOWN || key == FocusList.KEY_RIGHT || key == 0) {
			// Same search forwards. With key 0 focused is already 0, so the search starts at index
			// 1, and item 0 keeps focus only if its acceptKey(0) returned true above.
			for(int i=0;i<this.size;i++) {
				n++;
				if(n >= this.size) {
					if(this.wrap) {
						n = 0;
					}
					else {
						n = this.focused;
						break;
					}
				}
				if(this.items[n].input) {
					break;
				}
			}
		}
		
		// Focus moves only if the target accepts the same key, and the old input is reset before
		// asking. It returns true only when the focused input consumed the key: when focus moves,
		// false lets the caller move the selection after it.
		if(n < this.size && this.items[n].input && n != this.focused) {
			if(this.items[this.focused].input) {
				((InputModel)this.items[this.focused]).reset();
			}
			if(((InputModel)this.items[n]).acceptKey(key)) {
				this.focused = n;
			}
		}
		
		return false;
	}
	
	public void setCurrentFlag (boolean hl) {
		this.items[this.selected].current = hl;
	}
	public void setSelectedFlag (boolean hl) {
		// Clears marked on every item first, so at most the selected item ends up marked.
		for(int i=0;i<this.size;i++) {
			this.items[i].marked = false;
		}
		this.items[this.selected].marked = hl;
	}
	
	/**
	 * Steps from selected by ofs, at most size times, and stops at the first enabled item other
	 * than the start. A step past either end lands on the opposite end, size-1 or 0, whatever ofs
	 * is; ofs 0 never moves.
	 */
	public void moveSelection (int ofs) {
		int a = this.selected;
		int b = this.selected;
		for(int i=0;i<this.size;i++) {
			b += ofs;
			if(ofs < 0) {
				if(b < 0) {
					b = this.size-1;
				}
			}
			else {
				if(b >= this.size) {
					b = 0;
				}
			}
			
			if(this.items[b].enabled && b != a) {
				// Between two inputs without wrap, a step that went round an end is refused: from
				// input 0 with ofs -1, b becomes size-1, greater than a, so the selection stays.
				if(this.items[a].input && this.items[b].input && !this.wrap) {
					if(ofs < 0 && a < b) break;
					if(ofs > 0 && a > b) break;
				}
				
				this.items[a].highlighted = false;
				this.items[b].highlighted = true;
				this.selected = b;
				break;
			}
		}
	}
	
	/**
	 * When full, both arrays are copied into new ones one slot longer, so each add beyond capacity
	 * copies the whole list.
	 */
	public void add (Item item,int x,int y) {
		if(this.size >= this.items.length) {
			Item[] n = new Item[this.items.length+1];
			int[][] b = new int[this.items.length+1][2];
			System.arraycopy(this.items,0,n,0,this.size);
			System.arraycopy(this.bounds,0,b,0,this.size);
			this.items = n;
			this.bounds = b;
		}
		
		this.items[this.size] = item;
		this.bounds[this.size][0] = x;
		this.bounds[this.size][1] = y;
		this.size++;
	}
	
	public void remove (Item item) {
		for(int i=0;i<this.size;i++) {
			// Matches by reference; only the first occurrence is removed.
			if(this.items[i] == item) {
				this.removeAt(i);
				break;
			}
		}
	}
	public void removeAt (int idx) {
		if(-1 < idx && idx < this.size) {
			// Shifts later items and bounds left by one; the old last slot keeps its reference.
			// selected and focused are unchanged, so an index above idx now names the next item.
			for(int i=idx+1;i<this.size;i++) {
				this.items[i-1] = this.items[i];
				this.bounds[i-1][0] = this.bounds[i][0];
				this.bounds[i-1][1] = this.bounds[i][1];
			}
			this.size--;
		}
	}
	
	/**
	 * Matches the decimal labels renumberItems writes: id 3 finds a NumberItem with value "3" or a
	 * Card with tag "3", returning the lowest such index, or -1.
	 */
	public int findById (int id) {
		final String str = Integer.toString(id);
		for(int i=0;i<this.size;i++) {
			if(this.items[i] instanceof NumberItem && str.equals(((NumberItem)this.items[i]).value)) {
				return i;
			}
			if(this.items[i] instanceof Card && str.equals(((Card)this.items[i]).tag)) {
				return i;
			}
		}
		return -1;
	}
	
	public int itemAt (int x,int y) {
		for(int i=0;i<this.size;i++) {
			if(this.items[i].enabled) {
				int xx = x;
				int yy = y;
				int ww = this.items[i].width;
				int hh = this.items[i].height;
				xx -= this.items[i].getAnchorX();
				yy -= this.items[i].getAnchorY();
				// The point is shifted by the item's anchor and compared inclusively at both
				// edges, so the hit box is width+1 pixels wide. Disabled items are skipped, and on
				// overlap the lowest index wins.
				if(xx >= bounds[i][0] && yy >= bounds[i][1] && xx <= bounds[i][0]+ww && yy <= bounds[i][1]+hh) {
					return i;
				}
			}
		}
		return -1;
	}
	
	public void paint () {
		for(int i=0;i<this.size;i++) {
			// Translates by the difference, so the total translation becomes exactly bounds[i]: at
			// (5,0) with bounds (20,30) it calls translate(15,30). It stays at the last item's
			// offset afterwards.
			GameCanvas2.graphics.translate(this.bounds[i][0]-GameCanvas2.graphics.getTranslateX(),this.bounds[i][1]-GameCanvas2.graphics.getTranslateY());
			items[i].paint();
		}
	}
	
	// item indices ordered by their y position (bubble sort)
	private int[] sortedOrder () {
		final int[] s = new int[this.size];
		for(int i=0;i<this.size;i++) {
			s[i] = i;
		}
		
		// Swaps only on strictly greater y, so items with equal y keep their index order and come
		// out adjacent, which layoutRows relies on to find rows.
		while (true) {
			boolean sorted = true;
			for(int i=0;i<this.size-1;i++) {
				if(this.bounds[s[i]][1] > this.bounds[s[i+1]][1]) {
					final int tmp = s[i];
					s[i] = s[i+1];
					s[i+1] = tmp;
					sorted = false;
				}
			}
			if(sorted) {
				break;
			}
		}
		return s;
	}
	
	/**
	 * Items sharing one original y form a row; rows go top to bottom from y, each starting sep
	 * below the tallest item above. With y 10, sep 2 and heights 20 and 30 in the first row, the
	 * next row starts at 42. s[0] is read, so the list must not be empty.
	 */
	public void layoutRows (int y,int sep) {
		this.updateSizes();
		final int[] s = this.sortedOrder();
		int a = -1;
		int b = y;
		int c = y;
			
		Item h1 = this.items[s[0]];
		for(int i=0;i<this.size;i++) {
			// A new original y starts a row: h1 becomes its tallest item, and c, the next row's
			// top, first grows by this item's height.
			if(a != this.bounds[s[i]][1]) {
				h1 = this.items[s[i]];
				for(int j=i;j<this.size;j++) {
					if(this.bounds[s[i]][1] != this.bounds[s[j]][1]) {
						break;
					}
					if(h1.height < this.items[s[j]].height) {
						h1 = this.items[s[j]];
					}
				}
				
				a = this.bounds[s[i]][1];
				b = c;
				this.bounds[s[i]][1] = c-this.items[s[i]].getAnchorY();
				c += this.items[s[i]].height+sep;
			}
			else {
				// Items in the tallest item's group align on its anchor, others on their own; c
				// rises so the next row clears this item too.
				if(this.items[s[i]].group == h1.group) {
					this.bounds[s[i]][1] = b-h1.getAnchorY();
				}
				else {
					this.bounds[s[i]][1] = b-this.items[s[i]].getAnchorY();
				}
				int h2 = b+this.items[s[i]].height+sep;
				if(c < h2) c = h2;
			}
		}
	}
	
	/**
	 * Places each row's items left to right from x, each width+sep further: x 4, sep 2, widths 30
	 * and 20 give 4 and 36 before anchor offsets. Items at half the canvas width and NumberItems
	 * keep their x and take no room.
	 */
	public void layoutColumns (int x,int sep) {
		this.updateSizes();
		final int[] s = this.sortedOrder();
		int a = -1;
		int b = x;
		
		for(int i=0;i<this.size;i++) {
			if(this.bounds[s[i]][0] != (GameCanvas2.width>>1) && !(this.items[s[i]] instanceof NumberItem)) {
				if(a == this.bounds[s[i]][1]) {
					this.bounds[s[i]][0] = b-this.items[s[i]].getAnchorX();
				}
				else {
					a = this.bounds[s[i]][1];
					this.bounds[s[i]][0] = x-this.items[s[i]].getAnchorX();
					b = x;
				}
				b += this.items[s[i]].width+sep;
			}
		}
	}

	public void syncHeights () {
        for(int i=0;i<this.size;i++) {
        	if(this.items[i] instanceof Card) {
        		((Card)this.items[i]).syncHeight();
        	}
        }
	}
	/**
	 * Gives every Card the largest maxWidth among them; with no Card, a stays -1 and nothing
	 * changes.
	 */
	public void syncMaxWidth () {
		int a = -1;
        for(int i=0;i<this.size;i++) {
        	if(this.items[i] instanceof Card) {
        		a = Math.max(a,((Card)this.items[i]).maxWidth);
        	}
        }
        if(a > -1) {
        	for(int i=0;i<this.size;i++) {
        		if(this.items[i] instanceof Card) {
        			((Card)this.items[i]).maxWidth = a;
        		}
        	}
        }
	};
	
	/**
	 * Numbers NumberItems and Cards together from 1 in y order, skipping "-1" labels: items at y
	 * 10, a "-1" Card at 20 and a Card at 30 become "1", "-1" and "2".
	 */
	public void renumberItems () {
		int a = 1;
		final int[] s = this.sortedOrder();
        for(int i=0;i<this.size;i++) {
            if(this.items[s[i]] instanceof NumberItem && !((NumberItem)this.items[s[i]]).value.equals("-1")) {
                ((NumberItem)this.items[s[i]]).value = ""+a;
                a++;
            }
            else if(this.items[s[i]] instanceof Card && !((Card)this.items[s[i]]).tag.equals("-1")) {
                ((Card)this.items[s[i]]).tag = ""+a;
                a++;
            }
        }
	}
	public void clearInputs () {
		 for(int i=0;i<this.size;i++) {
			 if(this.items[i] instanceof InputModel) {
				 ((InputModel)this.items[i]).text.setLength(0);
				 ((InputModel)this.items[i]).caret = 0;
			 }
		 }
	}
	
	/**
	 * Recomputes the sizes of the items that fit their text.
	 */
	public void refresh () {
		this.updateSizes();
	}

	/**
	 * For fitToText inputs, height is the font strip's height plus 6 and each cell is the strip
	 * width divided by its textSets character count; maxLength -1 falls back to defaultLength. Two
	 * pixels go around each cell: a 100-pixel strip of 10 characters at length 5 gives 5*10+2*6 =
	 * 62.
	 */
	public void updateSizes () {
		for(int i=0;i<this.size;i++) {
	        if(this.items[i] instanceof InputModel) {
	        	final InputModel h1 = (InputModel)this.items[i];
	            if(h1.fitToText) {
	            	h1.height = GameCanvas2.images[InputModel.charSetIndex].getHeight()+6;
		            int a = GameCanvas2.images[InputModel.charSetIndex].getWidth()/GameCanvas2.textSets[InputModel.charSetIndex].length();
		            int b = h1.maxLength == -1 ? h1.defaultLength : h1.maxLength; 
		            h1.width = a*b+(2*(b+1));
	            }
	        }
		}
	}
}

/*
 * Item listener that forwards every state change to selmap.selectMap with its stored id; ids
 * outside 0–2 do nothing.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class mapbut implements ItemListener {
    int id;
    selmap ap;

    public mapbut(int id, selmap ap) {
        this.id = id;
        this.ap = ap;
    }

    public void itemStateChanged(ItemEvent e) {
        switch (id) {
        case 0: ap.selectMap(0); break;
        case 1: ap.selectMap(1); break;
        case 2: ap.selectMap(2); break;
        }
    }
}

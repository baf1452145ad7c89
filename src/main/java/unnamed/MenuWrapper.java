/*
 * Presents a CompatMenu as a framework Menu by forwarding every call, with unchanged arguments, to
 * the wrapped menu and handing back its result as is. No item state is kept here, so items,
 * groups, check and visibility flags and shortcuts all live in the CompatMenu, and a change made
 * through either object is seen through the other.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/** A compat menu handed to a framework callback. */
public final class MenuWrapper implements Menu {
    public final Context context;
    public final CompatMenu menu;

    public MenuWrapper(Context context, CompatMenu menu) {
        this.context = context;
        this.menu = menu;
    }

    /**
     * Items come back exactly as the compat menu creates them, with no extra wrapping, so callers
     * hold the compat menu's own MenuItem objects.
     */
    @Override
    public MenuItem add(CharSequence title) {
        return this.menu.add(title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return this.menu.add(titleRes);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return this.menu.add(groupId, itemId, order, title);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return this.menu.add(groupId, itemId, order, titleRes);
    }

    /**
     * Submenus are likewise the compat menu's own objects.
     */
    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return this.menu.addSubMenu(title);
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return this.menu.addSubMenu(titleRes);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        return this.menu.addSubMenu(groupId, itemId, order, title);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return this.menu.addSubMenu(groupId, itemId, order, titleRes);
    }

    /**
     * The count returned and the entries written into outSpecificItems both come from the compat
     * menu; the array is passed through as given.
     */
    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
        return this.menu.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, outSpecificItems);
    }

    /**
     * Removal acts on the shared compat menu at once, so a following findItem, size or getItem
     * already reflects it.
     */
    @Override
    public void removeItem(int id) {
        this.menu.removeItem(id);
    }

    @Override
    public void removeGroup(int groupId) {
        this.menu.removeGroup(groupId);
    }

    @Override
    public void clear() {
        this.menu.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        this.menu.setGroupCheckable(group, checkable, exclusive);
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        this.menu.setGroupVisible(group, visible);
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        this.menu.setGroupEnabled(group, enabled);
    }

    /**
     * Answered from the compat menu's current items, including any group changes made through this
     * wrapper.
     */
    @Override
    public boolean hasVisibleItems() {
        return this.menu.hasVisibleItems();
    }

    @Override
    public MenuItem findItem(int id) {
        return this.menu.findItem(id);
    }

    @Override
    public int size() {
        return this.menu.size();
    }

    /**
     * Index order is the compat menu's own.
     */
    @Override
    public MenuItem getItem(int index) {
        return this.menu.getItem(index);
    }

    @Override
    public void close() {
        this.menu.close();
    }

    /**
     * Whether a key counts as a shortcut, and what the flags do, is up to the compat menu; its
     * result is returned unchanged.
     */
    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return this.menu.performShortcut(keyCode, event, flags);
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return this.menu.isShortcutKey(keyCode, event);
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return this.menu.performIdentifierAction(id, flags);
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        this.menu.setQwertyMode(isQwerty);
    }
}

/*
 * Adapts a Toolbar, through a ToolbarWidgetWrapper, to the ActionBar API, so menu, overflow, title
 * and display-option calls are served by the toolbar. Toolbar item clicks and menu open and close
 * events are forwarded to the window callback given at construction. The menu is wired lazily:
 * ensureMenu installs the presenter and menu callbacks on first use, and each later menu operation
 * goes through it. A menu refresh is posted as a runnable on the toolbar view. When it runs, it
 * clears the menu and asks the window callback to create and prepare it again.
 */
package app.core;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import java.util.ArrayList;
import java.util.WeakHashMap;

import viewparent.ViewCompat;
import viewparent.ViewPropertyHolder;

/**
 * A bridge that can expose {@link Toolbar}s as an {@link ActionBar} to the rest
 * of the view system.
 */
public final class ToolbarActionBar extends ActionBar
{
    public final ToolbarWidgetWrapper mToolbar;
    public final Window.Callback mWindowCallback;

    /**
     * Set only by ensureMenu after the callbacks are installed and never reset, so the callbacks
     * are installed once per instance.
     */
    public boolean mMenuInitialized;
    public final ToolbarMenuAdapter mMenuAdapter; 
    /**
     * Last value passed to setMenuVisibility; it starts false, so a first call with false notifies
     * nobody.
     */
    public boolean mMenuVisible;
    public boolean mMenuEnabled;
    public final ArrayList<MenuVisibilityListener> mMenuListeners = new ArrayList<>();

    // ### PUBLIC
    public ToolbarActionBar(Toolbar aToolbar, CharSequence aTitle, WindowDelegate.WindowCallback aWindowCallback)
    {
        // Reads mWindowCallback only when a click happens, so it sees the callback assigned later
        // in this constructor; items are reported with feature id 0.
        final Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                return mWindowCallback.onMenuItemSelected(0, item);
            }
        };

        // Calling getClass on null throws NullPointerException, so a null toolbar fails here
        // before any wrapper is built.
        if (aToolbar == null) 
        {
            aToolbar.getClass();
        }
        mToolbar = new ToolbarWidgetWrapper(aToolbar, false);
        mWindowCallback = aWindowCallback;
        // The same null check for the callback, done before it is handed to the wrapper and the
        // click listener is installed.
        mWindowCallback.getClass();
        mToolbar.l = aWindowCallback;
        aToolbar.setOnMenuItemClickListener(onMenuItemClickListener);
        mToolbar.setWindowTitle(aTitle);
        mMenuAdapter = new ToolbarMenuAdapter();
    }

    @Override
    public final boolean showOverflowMenu() 
    {
        return mToolbar.f();
    }

    @Override
    public final boolean hideOverflowMenu() 
    {
        ToolbarWidgetWrapper toolbar = mToolbar;
        if (toolbar.j()) 
        {
            toolbar.collapseActionView();
            return true;
        }
        return false;
    }

    @Override
    public final void setMenuVisibility(boolean visible) 
    {
        // Listeners fire only on an actual change, so calling setMenuVisibility(true) twice
        // notifies them once.
        if (visible == mMenuVisible) 
        {
            return;
        }

        mMenuVisible = visible;
        // The size is read once, so a listener added during notification is not called in this
        // pass.
        int size = mMenuListeners.size();
        for (int i = 0; i < size; i++) 
        {
            mMenuListeners.get(i).onMenuVisibilityChanged();
        }
    }

    @Override
    public final int getDisplayOptions()
    {
        return mToolbar.b;
    }

    @Override
    public final Context getThemedContext() 
    {
        return mToolbar.getContext();
    }

    @Override
    public final boolean postMenuRefresh() 
    {
        ToolbarWidgetWrapper toolbar = mToolbar;
        View view = toolbar.a;
        Runnable runnable = mMenuRefresher;

        // Removing any pending refresh before posting keeps at most one queued, so several calls
        // before it runs rebuild the menu once; the method always returns true.
        view.removeCallbacks(runnable);
        WeakHashMap<View, ViewPropertyHolder> holders = ViewCompat.propertyHolders;
        ViewCompat.AnimationHelper.postOnAnimation(toolbar.a, runnable);
        return true;
    }

    @Override
    public final void dismissPopups() 
    {}

    @Override
    public final void cancelMenuRefresh() 
    {
        // Drops a refresh queued by postMenuRefresh; a refresh already running is unaffected.
        mToolbar.a.removeCallbacks(mMenuRefresher);
    }

    @Override
    public final boolean performShortcut(int keyCode, KeyEvent event) 
    {
        int keyType;
        // ensureMenu also installs the callbacks, so a shortcut can be the first menu use.
        Menu menu = ensureMenu();
        
        if (menu != null) 
        {
            if (event != null)
            {
                // The event's device picks the key map; a null event uses -1,
                // KeyCharacterMap.VIRTUAL_KEYBOARD.
                keyType = event.getDeviceId();
            }
            else 
            {
                keyType = -1;
            }
            KeyCharacterMap kmap = KeyCharacterMap.load(keyType);
            boolean isQwerty;
            // Type 1 is KeyCharacterMap.NUMERIC, so only numeric keyboards match numeric shortcuts
            // and every other type matches qwerty ones.
            if (kmap.getKeyboardType() != 1) 
            {
                isQwerty = true;
            }
            else 
            {
                isQwerty = false;
            }
            menu.setQwertyMode(isQwerty);
            return menu.performShortcut(keyCode, event, 0);
        }
        return false;
    }

    @Override
    public final boolean handleBackKey(KeyEvent event) 
    {
        // Toggles only on action 1 (KeyEvent.ACTION_UP), yet returns true for every action, so the
        // down event is consumed too.
        if (event.getAction() == 1) 
        {
            toggleOverflowMenu();
        }        
        return true;
    }

    @Override
    public final boolean toggleOverflowMenu()
    {
        return mToolbar.g();
    }

    @Override
    public final void setHomeButtonEnabled(boolean enabled) 
    {}

    @Override
    public final void enableHomeAsUp(boolean enable) 
    {
        // The mask limits the change to bit 4: true sets it, false clears it, and other bits keep
        // their values.
        setDisplayFlags(enable ? 4 : 0, 4);
    }

    @Override
    public final void enableShowHome() 
    {
        setDisplayFlags(2, 2);
    }

    @Override
    public final void disableShowTitle()
    {
        setDisplayFlags(0, 8);
    }    

    @Override
    public final void setHomeAsUpIndicator(boolean useAsUpIndicator) 
    {}

    @Override
    public final void setWindowTitle(CharSequence title) 
    {
        mToolbar.setWindowTitle(title);
    }

    public final class ToolbarMenuAdapter implements WindowDelegate.ActionBarMenuCallback
    {}
    public final class MenuCallback implements MenuBuilder.Callback
    {
        @Override
        public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) 
        {
            return false;
        }

        @Override
        public final void onMenuModeChange(MenuBuilder menuBuilder) 
        {
            // When mToolbar.a() is true the panel is reported closed; otherwise it is reported
            // opened only if onPreparePanel accepts the menu.
            boolean isShowing = mToolbar.a();
            Window.Callback callback = mWindowCallback;
            if (isShowing) 
            {
                callback.onPanelClosed(108, menuBuilder);
            } 
            else if (callback.onPreparePanel(0, null, menuBuilder)) 
            {
                callback.onMenuOpened(108, menuBuilder);
            }
        }
    }

    public final class MenuPresenterCallback implements MenuPresenter.Callback
    {
        /**
         * Re-entrancy guard for onCloseMenu.
         */
        public boolean isClosing;

        @Override
        public final boolean onOpenSubMenu(MenuBuilder menuBuilder) 
        {
            mWindowCallback.onMenuOpened(108, menuBuilder);
            return true;
        }

        @Override
        public final void onCloseMenu(MenuBuilder menuBuilder, boolean aAllMenusAreClosing) 
        {
            // A nested call made while closing returns at once, so onPanelClosed is sent once per
            // outer call.
            if (isClosing) 
            {
                return;
            }
            isClosing = true;
            mToolbar.h();
            mWindowCallback.onPanelClosed(108, menuBuilder);
            isClosing = false;
        }
    }

    public final Runnable mMenuRefresher = new Runnable()   
    {
        @Override 
        public final void run() 
        {
            Window.Callback cb = mWindowCallback;
            Menu menu = ensureMenu();
          
            // ----- Obtain the actual implementation
            MenuBuilder builder; 
            // Only a MenuBuilder gets the w() and v() bracket; any other Menu is rebuilt without
            // it.
            if (menu instanceof MenuBuilder) 
            {
                builder = (MenuBuilder) menu;
            }
            else 
            {
                builder = null;
            } 

            // ----- Refresh the menu
            if (builder != null) 
            {
                builder.w();
            }

            try 
            {
                menu.clear ();
                // The || short-circuits, so onPreparePanel is skipped when onCreatePanelMenu
                // returns false; either refusal clears the menu again, leaving it empty rather
                // than half built.
                if (!cb.onCreatePanelMenu(0, menu) ||
                    !cb.onPreparePanel (0, null, menu)) 
                {
                    menu.clear ();
                }
            } 
            finally 
            {
                // In finally, v() follows w() even when a window callback throws.
                if (builder != null) 
                {
                  builder.v();
                }
            }
        } // run()
    }; // mMenuRefresher

    public final Menu ensureMenu()
    {
        // First call installs the callbacks; later calls only return the toolbar's menu.
        if (!mMenuInitialized) 
        {
            MenuPresenterCallback presenterCallback = new MenuPresenterCallback();
            MenuCallback menuCallback = new MenuCallback();

            mToolbar.a.setMenuCallbacks(presenterCallback, menuCallback);
            mMenuInitialized = true;
        }

        return mToolbar.a.getMenu();
    }

    public final void setDisplayFlags(int flags, int mask) 
    {
        // Bits outside the mask come from the current value mToolbar.b: with b = 11 and
        // disableShowTitle (flags 0, mask 8), (0 & 8) | (~8 & 11) = 3, clearing only bit 8.
        int reset = ~mask;
        mToolbar.k((flags & mask)|(reset & mToolbar.b));
    }
}

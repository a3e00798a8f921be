/*
 * Base for data-binding screens. A subclass passes its layout id to the constructor; onCreate then
 * binds that layout, stores binding and mContext, and calls initView before initData, so initData
 * can rely on whatever initView set up. The class also toggles the action bar's up arrow and
 * closes the screen when that arrow is tapped.
 */
package talvimex.sip.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity {
    private final int layoutId;
    /**
     * This field is null until onCreate has bound the layout, so subclasses must not use it in
     * constructors or field initializers.
     */
    protected T binding;
    protected Context mContext;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        binding = DataBindingUtil.setContentView(this, layoutId);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    protected void viewInit() {
    }

    protected void showBackButton() {
        setBackButton(true);
    }

    protected void hideBackButton() {
        setBackButton(false);
    }

    private void setBackButton(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        // A screen without an action bar simply gets no arrow.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }

    protected void setMyTitle(String title) {
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen rather than navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

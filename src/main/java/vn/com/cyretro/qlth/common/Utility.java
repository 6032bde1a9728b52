package vn.com.cyretro.qlth.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.Stack;

/**
 * UtilityHelper
 *
 */
@SuppressLint("DefaultLocale")
public class Utility {

    /**
     * Created on the first getInstance() call and reused afterwards; the protected constructor
     * leaves room for subclasses.
     */
    private static Utility _instance = null;

    protected Utility() {
    }

    public static Utility getInstance() {
        if (_instance == null) {
            _instance = new Utility();
        }

        return _instance;
    }

    /**
     * Hiển thị Toast
     *
     * @param context The context
     * @param message The message
     * @param length  The length
     */
    public void ShowToast(Context context, String message, int length) {

        //show toast
        Toast.makeText(context, String.valueOf(message), length).show();
    }

    /**
     * Hiển thị font custom cho toàn bộ ứng dụng
     *
     * @param context     The context
     * @param iCustomFont The custom font
     * @return the custom font
     */
    public Typeface getCustomFont(Context context, CommonEnum.CustomFont iCustomFont) {
        // Returned unchanged if loading the asset throws, because the exception is only printed.
        Typeface iTypeface = Typeface.DEFAULT;

        try {
            // A null iCustomFont makes this switch throw NullPointerException, which the catch
            // turns into Typeface.DEFAULT.
            switch (iCustomFont) {
                case Bold:
                    iTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto_Bold.ttf");
                    break;
                case Medium:
                    iTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto_Medium.ttf");
                    break;
                // Every value other than Bold and Medium loads the regular font.
                default:
                    iTypeface = Typeface.createFromAsset(context.getAssets(), "Roboto_Regular.ttf");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iTypeface;
    }

    /**
     * Get Font Awesome
     *
     * @param context The context
     * @return The Typeface
     */
    public Typeface GetFontAwesome(Context context) {
        Typeface iTypeface = Typeface.DEFAULT;
        // Unlike getCustomFont there is no catch here, so a missing asset throws to the caller.
        return Typeface.createFromAsset(context.getAssets(), "FontAwesome.ttf");
    }


    /**
     * Get fontello
     *
     * @param context The context
     * @return The typeface
     */
    public Typeface GetFontello(Context context) {
        Typeface iTypeface = Typeface.DEFAULT;
        return Typeface.createFromAsset(context.getAssets(), "fontello.ttf");
    }

    /**
     * Get giá trị property
     *
     * @param entity   The entity
     * @param property The property
     * @return The object
     */
    public Object getProperty(Object entity, String property) {
        Object result = null;

        try {
            // Builds the getter name from the property, e.g. "name" gives "getName". An empty
            // property throws in substring and the method returns null.
            String name = "get"
                    + property.substring(0, 1).toUpperCase() + property.substring(1, property.length());
            // getMethod finds only public no-argument methods, inherited ones included. A null
            // result can mean a null value or a failed lookup.
            result = entity.getClass().getMethod(name).invoke(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Set giá trị cho properties
     *
     * @param obj      The obj
     * @param property The property
     * @param value    The value
     */
    @SuppressLint("DefaultLocale")
    public void setProperty(Object obj, String property, Object value) {

        try {
            // Lowercases the first letter, e.g. "Name" gives field "name". getDeclaredField
            // searches only the runtime class itself, not its superclasses.
            String name = property.substring(0, 1).toLowerCase() + property.substring(1, property.length());
            Field field = obj.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Xử lý các Exception
     */
    public static void handleException(Exception ex) {
        // Only prints the stack trace; callers carry on after it.
        ex.printStackTrace();
    }

    /**
     * add Fragment to activity
     */
    public void addFragment(FragmentActivity context, int layout, Fragment fragment, Stack<Fragment> stack) {
        // The stack must mirror the fragments added through this method, because removeFragment
        // pops it to choose what to remove.
        FragmentTransaction fr = context.getSupportFragmentManager().beginTransaction();
        fr.add(layout, fragment);
        stack.push(fragment);
        fr.commit();
    }

    /**
     * remove Fragment from activity
     */
    public void removeFragment(FragmentActivity context, Stack<Fragment> stack) {
        FragmentTransaction fr = context.getSupportFragmentManager().beginTransaction();
        // An empty stack makes pop() throw EmptyStackException, and nothing here catches it.
        fr.remove(stack.pop());
        fr.commit();
    }

    /**
     * Replaces every fragment in the container and leaves any fragment stack kept for addFragment
     * untouched.
     */
    public void replaceFragment(FragmentActivity context, int layout, Fragment fragment) {
        FragmentTransaction fr = context.getSupportFragmentManager().beginTransaction();
        fr.replace(layout, fragment);
        fr.commit();
    }
}

/*
 * Container for a developer settings dialog holding one toggle item and a close button. Both the
 * close button and the back button forward to the listener's onCloseButtonPressed, and toggling
 * the item reports showUrlChanged; every event is dropped while no listener is set. Static helpers
 * also list all string resource keys declared on RR_basepokerapp.string by reflection and print
 * those whose lookup returns null.
 */
package com.zenrino.ui.dialog.shelf;

import android.view.View;
import android.widget.ImageButton;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.view.SettingsDialogItemView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@DialogIdTag("DevSettingsPopup")
public class DevSettingsPopupContainer extends AppDialogContainer implements IDevSettingsPopupContainer, SettingsDialogItemView.Listener {

    private IDevSettingsPopupContainerEventListener listener;

    private SettingsDialogItemView showUrl;

    @Override
    protected void onAttachedToView(View container) {
        super.onAttachedToView(container);

        // The item view is assigned only here, so setupShowUrl must be called after
        // onAttachedToView.
        showUrl = (SettingsDialogItemView) container.findViewById(R.id.settings_dialog_url);
        final ImageButton closeButton = (ImageButton) container.findViewById(R.id.settings_dialog_close_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseButtonPressed();
                }
            }
        });
    }

    @Override
    public void setListener(IDevSettingsPopupContainerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupShowUrl(String title, boolean checked) {
        // Registers this container as the item's listener, which routes changes into onDataChange.
        showUrl.setup(title, checked, this);
    }

    @Override
    public void onDataChange(SettingsDialogItemView view, boolean value) {
        if (listener == null) {
            return;
        }
        // Only the showUrl item is recognized, and changes from any other item are ignored.
        if (view == showUrl) {
            listener.showUrlChanged(value);
        }
    }

    @Override
    protected void onBackButtonPressed() {
        if (listener == null) {
            return;
        }
        listener.onCloseButtonPressed();
    }

    public static List<String> getAllKeys(){
        // Each declared field of the string resource class is read with the Class object as the
        // receiver, which works for static fields.
        Field[] ID_Fields = RR_basepokerapp.string.class.getDeclaredFields();
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("{");
        List<String> resourceKeysURLs=new ArrayList<String>();
        for (Field field : ID_Fields) {
            try {
                String key = field.get(RR_basepokerapp.string.class).toString()   ;
                String value= ResourcesManager.getString(key,true);
                if(value==null)
                { stringBuilder.append("\"").append(key).append("\"").append(" : \"").append(key).append("\"").append(",");
                }

                // Every key is added whether or not it has a value. A key whose read fails with
                // IllegalAccessException is printed and left out.
                resourceKeysURLs.add(key);
            } catch (IllegalAccessException e) {
                System.out.println(e);
            }

        }
        stringBuilder.append("}");

        return resourceKeysURLs;
    }
    /**
     * Looks up every key again and prints those that return no value.
     */
    static void findMissingValuesInTranslations(){
        List<String> res = getAllKeys();
        for(String s: res){
            String value= ResourcesManager.getString(s,true);
            if(value==null){
                System.out.println("Missing = " + s);
            }
        }
    }
}

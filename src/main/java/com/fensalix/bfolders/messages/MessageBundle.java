/*
 * Loads a base properties file and, if one exists, a locale-specific file whose entries override
 * it, then answers message lookups from the result. Files come from one of two sources: classpath
 * resources next to this class, or platform:/plugin URLs for a plugin and its .nl_ fragment
 * folder. The base file is read first into a MessageProperties that keeps it as defaults. The
 * locale file is then loaded into that same table, so the base load must come before the locale
 * load.
 */
package com.fensalix.bfolders.messages;

import com.fensalix.bfolders.base.BaseController;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

/**
 * Simple class that manages message bundle for this plugin/bundle.
 * 
 */

public class MessageBundle {

    /**
     * Appended after the formatted suffix in every name template.
     */
    static private String EXTENSION = ".properties";
    static private BaseController LOG = BaseController.getInstance();

    /**
     * Set only by a successful base load; getMessage reads it directly, so a lookup needs a loaded
     * base file.
     */
    private MessageProperties props;
    private String baseName;
    /**
     * Stays null when the single-argument constructor is used.
     */
    private String pluginId;

    /**
     * Creates message bundle instance for specified plugin with specified base
     * file name.
     */
    public MessageBundle(String pluginId, String baseNmae) throws FileNotFoundException {
        this.baseName = baseNmae;
        this.pluginId = pluginId;
        // Uses platform URLs; if the base file cannot be opened, FileNotFoundException leaves this
        // constructor.
        load(true);
    }

    public MessageBundle(String baseNmae) throws FileNotFoundException {
        this.baseName = baseNmae;
        // Reads classpath resources that are resolved relative to this class's package.
        load(false);
    }

    /**
     * Returns message associated with this key from message bundle.
     */
    public String getMessage(String key) {
        return props.getProperty(key);
    }

    private void load(boolean eclipse) throws FileNotFoundException {

        String localeName = "";

        if (eclipse) {
            // The first placeholder is appended to the plugin id and the second to the file name.
            // With id "app" and base "messages", the base form is
            // platform:/plugin/app/messages.properties.
            String nameTemplate = "platform:/plugin/" + pluginId + "%s/" + baseName + "%s" + EXTENSION;
            loadPluginBase(nameTemplate);
            loadPluginLocale(nameTemplate);
        } else {
            // This local shadows the baseName field.
            String baseName = this.baseName + localeName;
            // For example, baseName "messages" gives the template messages%s.properties.
            String nameTemplate = baseName + "%s" + EXTENSION;
            loadBase(nameTemplate);
            loadLocale(nameTemplate);
        }
    }


    private void loadBase(String nameTemplate) {

        // The placeholder is filled with nothing, which gives the plain base name.
        String name = String.format(nameTemplate,"");
        // A relative name resolves against this class's package, e.g.
        // com/fensalix/bfolders/messages/messages.properties.
        InputStream stream = this.getClass().getResourceAsStream(name);

        Properties properties = new Properties();

        try {
            properties.load(stream);
            // The base values become the defaults of the wrapper, which later locale entries are
            // layered over.
            props = new MessageProperties(this, properties);

            stream.close();
        } catch (IOException e) {
            LOG.reportError( e);
        }

    }
    
    private void loadLocale(String nameTemplate) {
        String localeName = Locale.getDefault().toString();
        // For example, the default locale de_DE gives messages_de_DE.properties.
        String name = String.format(nameTemplate, "_" + localeName);
        InputStream stream = this.getClass().getResourceAsStream(name);

        // A missing locale file is expected; lookups then use the base messages alone.
        if (stream == null) {
            return;
        }

        try {
            // Loads into props itself, so these entries shadow the base defaults. A read failure
            // is ignored and keeps whatever was read.
            props.load(stream);
        } catch (IOException e) {
            //NOP
        }
        try {
            stream.close();
        } catch (IOException e) {
            LOG.reportError( e);
        }

    }


    private void loadPluginBase(String nameTemplate) throws FileNotFoundException {

        InputStream stream = null;
        // Both placeholders are filled with nothing, which gives the plugin's own base file.
        String name = String.format(nameTemplate,"","");
        try {
            URL url = new URL(name);
            stream = url.openConnection().getInputStream();
        } catch (MalformedURLException e) {
            LOG.reportError( e);
        } catch (IOException e) {
            LOG.reportError( e);
        }

        // Unlike the classpath path, a base file that cannot be opened here is fatal to
        // construction.
        if (stream == null) {
            throw new FileNotFoundException("Couldn't load properties file " + name);
        }
        
        try {

            Properties properties = new Properties();
            properties.load(stream);
            props = new MessageProperties(this, properties);

            stream.close();
        } catch (IOException e) {
            LOG.reportError( e);
        }

    }


    private void loadPluginLocale(String nameTemplate) {
        // Covers a bundle that was created without a plugin id.
        if (pluginId == null) {
            return;
        }
        // The non-localized version is already loaded; overwrite it with the
        // localized fragment if one exists.
        if (!Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            InputStream stream = null;
            // Default languages that are English skip the fragment lookup.
            String localeName = Locale.getDefault().toString();
            // For example, id "app", base "messages" and locale de_DE give
            // platform:/plugin/app.nl_de_DE/messages_de_DE.properties.
            String name = String.format(nameTemplate, ".nl_" + localeName, "_" + localeName);
            try {
                URL url = new URL(name);
                // Any failure here leaves stream null, including a malformed URL, and the base
                // messages stay in use.
                stream = url.openConnection().getInputStream();
            } catch (Exception e) {
                //NOP
            }
            if (stream != null) {
                try {
                    props.load(stream);
                } catch (IOException e) {
                    // NOP
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    LOG.reportError( e);
                }
            }
        }

    }


}

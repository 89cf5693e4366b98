/*
 * Runs a menu-driven reference MIDlet on livestock diseases and plants that are harmful to
 * animals. Each menu level is built as a fresh AppScreen whenever its item or command fires.
 * startApp sets up the toolkit and the resource bundle, then shows MainScreen. Menu items route
 * selections back to actionPerformed, which compares the event source by reference and calls the
 * builder for the next level. Each disease or plant group has a topic builder, which stores a
 * ChoiceList in a field, and a display builder, which reads the selected topic's text from a
 * bundled resource named after a directory and the topic string. Listener and command classes
 * receive this MIDlet and can reach the private topic lists and showAbout through the static
 * bridges at the end.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Holds one field per widget of every screen. Builders overwrite these fields on each call, so a
 * field always points at the widgets from the most recent build of its screen.
 */
public class TritAnimal extends MIDlet implements ActionSource
{
    /**
     * The five main menu items are matched by identity in actionPerformed. Once MainMenu runs
     * again, an item left on an older screen no longer equals the field and no longer matches any
     * branch there.
     */
    private AppScreen mainMenu;
    private MenuItem diseasesItem;
    private MenuItem dangerousPlantsItem;
    private MenuItem helpItem;
    private MenuItem aboutItem;
    private MenuItem findVetItem;
    private Panel mainPanel;
    private AppScreen helpScreen;
    private TextLabel helpLabel;
    private TextArea helpText;
    private Panel helpPanel;
    private AppScreen diseasesScreen;
    /**
     * Disease list items, created by Diseases and matched by identity in actionPerformed to open
     * each disease's topic screen.
     */
    private MenuItem brucellosisItem;
    private MenuItem anthraxItem;
    private MenuItem footAndMouthItem;
    private MenuItem cattleFootRotItem;
    private MenuItem periWeaningItem;
    private MenuItem tbItem;
    private MenuItem soleUlcerItem;
    private MenuItem abortionItem;
    private Panel diseasesPanel;
    private AppScreen dangerousPlantsScreen;
    private MenuItem gardenPlantsItem;
    private MenuItem weedsItem;
    private Panel dangerousPlantsPanel;
    /**
     * Every topic group from here on uses the same six fields: topic screen, panel, topic list,
     * display screen, text area and title. The panel field is shared. The topic builder stores its
     * list panel there, and the display builder replaces it with the text panel when text loads.
     */
    private AppScreen anthraxScreen;
    private Panel anthraxPanel;
    private ChoiceList anthraxTopics;
    private AppScreen displayAnthraxScreen;
    private TextArea anthraxText;
    private TextLabel anthraxTitle;
    private AppScreen brucellosisScreen;
    private Panel brucellosisPanel;
    private ChoiceList brucellosisTopics;
    private AppScreen displayBrucellosisScreen;
    private TextArea brucellosisText;
    private TextLabel brucellosisTitle;
    private AppScreen soleUlcerScreen;
    private Panel soleUlcerPanel;
    private ChoiceList soleUlcerTopics;
    private AppScreen displaySoleUlcerScreen;
    private TextArea soleUlcerText;
    private TextLabel soleUlcerTitle;
    private AppScreen footAndMouthScreen;
    private Panel footAndMouthPanel;
    private ChoiceList footAndMouthTopics;
    private AppScreen displayFootAndMouthScreen;
    private TextArea footAndMouthText;
    private TextLabel footAndMouthTitle;
    private AppScreen periScreen;
    private Panel periPanel;
    private ChoiceList periTopics;
    private AppScreen displayPeriScreen;
    private TextArea periText;
    private TextLabel periTitle;
    private AppScreen tbScreen;
    private Panel tbPanel;
    private ChoiceList tbTopics;
    private AppScreen displayTbScreen;
    private TextArea tbText;
    private TextLabel tbTitle;
    private AppScreen abortionScreen;
    private Panel abortionPanel;
    private ChoiceList abortionTopics;
    private AppScreen displayAbortionScreen;
    private TextArea abortionText;
    private TextLabel abortionTitle;
    private AppScreen cattleFootRotScreen;
    private Panel cattleFootRotPanel;
    private ChoiceList cattleFootRotTopics;
    private AppScreen displayCattleFootRotScreen;
    private TextArea cattleFootRotText;
    private TextLabel cattleFootRotTitle;
    /**
     * The two plant groups keep the same six-field layout as the disease groups.
     */
    private AppScreen gardenPlantsScreen;
    private Panel gardenPlantsPanel;
    private ChoiceList gardenPlantsTopics;
    private AppScreen displayGardenPlantsScreen;
    private TextArea gardenPlantsText;
    private TextLabel gardenPlantsTitle;
    private AppScreen weedsScreen;
    private Panel weedsPanel;
    private ChoiceList weedsTopics;
    private AppScreen displayWeedsScreen;
    private TextArea weedsText;
    private TextLabel weedsTitle;
    
    public void startApp()
    {
        try
        {
            // If init or the resource load throws IOException, the trace is printed and startup
            // carries on. Any step of this block after the failing call is skipped, so a failed
            // init also leaves no resource set.
            AppInitializer.init(this);

            //  Load resource file
            ResourceFile r = ResourceFile.open("/curlix.res");
            // Only the first name listed in the resource file is used. An empty name list would
            // throw ArrayIndexOutOfBoundsException, which the IOException catch does not take.
            ResourceManager.getInstance().setResource(r.getResource(r.getNames()[0]));

        }

        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        // Starts non-zero so that a check that throws still counts as a non-zero result and is
        // reported below.
        byte lic = 1;
        try
        {
            lic = AppState.check(this);
        }

        catch (Throwable ex1)
        {
            ex1.printStackTrace();
        }
        // A non-zero result is only logged to standard error; startup goes on the same way
        // whatever the check returns.
        if (lic != 0)
        {
            System.err.println("IASDK returned " + lic);
        }

        // MainScreen gets this MIDlet and is the only screen this class hands to Display itself.
        MainScreen s = new MainScreen(this);
        Display d = Display.getDisplay(this);
        d.setCurrent(s);
    }

    /**
     * Builds the five-item main menu. An image that fails to load is only printed, and its item is
     * appended without that image, so the panel still receives all five items.
     */
    public void MainMenu()
    {
        mainMenu = new AppScreen("Main Menu");
        mainMenu.setDefaultCommand(new DefaultCommand());

        diseasesItem = new MenuItem("Diseases");
        try
        {
            diseasesItem.setImage(ImageLoader.load("/dis.png"));
        }

        catch (IOException ex2)
        {
            ex2.printStackTrace();
        }

        dangerousPlantsItem = new MenuItem("Dangerous Plants");
        try
        {
            dangerousPlantsItem.setImage(ImageLoader.load("/bad.png"));
        }

        catch (IOException ex3)
        {
            ex3.printStackTrace();
        }

        helpItem = new MenuItem("Help");
        try
        {
            helpItem.setImage(ImageLoader.load("/Help.png"));
        }

        catch (IOException ex4)
        {
            ex4.printStackTrace();
        }

        aboutItem = new MenuItem("About");
        try
        {
            aboutItem.setImage(ImageLoader.load("/about.png"));
        }

        catch (IOException ex5)
        {
            ex5.printStackTrace();
        }

        findVetItem = new MenuItem("Find Vetinary");
        try
        {
            findVetItem.setImage(ImageLoader.load("/search.png"));
        }

        catch (IOException ex6)
        {
            ex6.printStackTrace();
        }

        mainPanel = new Panel(new Layout(2));
        mainPanel.append(diseasesItem);
        mainPanel.append(dangerousPlantsItem);
        mainPanel.append(helpItem);
        mainPanel.append(aboutItem);
        mainPanel.append(findVetItem);

        // Every item reports to this MIDlet, whose actionPerformed tells the items apart by
        // reference.
        diseasesItem.setListener(this);
        helpItem.setListener(this);
        dangerousPlantsItem.setListener(this);
        aboutItem.setListener(this);
        findVetItem.setListener(this);

        mainMenu.addRegion("Center", mainPanel);
        mainMenu.refresh();
        
        // Each command gets this MIDlet, so its action can call back into the builders here.
        mainMenu.addCommand(new ExitCommand(this, "Exit"));

        mainMenu.addCommand(new DiseasesAction(this, "Diseases"));
        mainMenu.addCommand(new WeedsCommand(this, "Weeds"));

    }
    
    /**
     * Builds the help screen from the text fixed in this method. The empty TextLabel sits above
     * the text in the panel.
     */
    public void Help()
    {
        helpScreen = new AppScreen("Help");
        helpScreen.setDefaultCommand(new DefaultCommand());

        helpLabel = new TextLabel();
        

        helpText = new TextArea();
        helpText.setText(" Help \n1.Checking diseases\nGo the the Main Menu and press Diseases.You will find a list" + " of the diseases.Choose suiteable one\n2.To view plants and weeds that" +
                " are harmful to the animal press dangerous plants.\n3.The About button provides details about" + "the application developer.\n4.The Find Veterinary button gives you access" +
                " to Veterinary services" + "around you.The button provides a direct " +
                "link to Google Maps with Veterinary services showing");
        
        helpText.setRows(1);


        helpPanel = new Panel(new Layout(2));
        helpPanel.append(helpLabel);
        helpPanel.append(helpText);

        helpScreen.addRegion("Center", helpPanel);
        helpScreen.refresh();
        
        // This Back command is the same class that the garden plants screens label Home.
        helpScreen.addCommand(new DisplayGardenPlantsHomeCommand(this, "Back"));
        helpScreen.addCommand(new HelpAboutCommand(this, "About"));
    }

    /**
     * Pausing keeps every built screen and field as it is.
     */
    public void pauseApp()
    {
    }

    /**
     * Fills the about text from MIDlet attributes read with getAppProperty. An attribute missing
     * from the descriptor comes back null, which string concatenation prints as the word null.
     * Reached from actionPerformed and from showAboutOf.
     */
    private void showAbout()
    {
        AppScreen aboutScreen = new AppScreen("About");
        TextArea aboutText = new TextArea(8, 30);
        TextLabel aboutLabel = new TextLabel("");
        aboutText.setText("Application Name: " + getAppProperty("MIDlet-Name") + "\n\n" + "Developer: " +
                getAppProperty("MIDlet-Vendor") + "\n\n" + "Version: " + getAppProperty("MIDlet-Version"));
        aboutScreen.append(aboutLabel);
        aboutScreen.append(aboutText);
        aboutScreen.refresh();
        aboutScreen.addCommand(new DisplayGardenPlantsHomeCommand(this, "Back"));
        aboutScreen.addCommand(new AboutHelpCommand(this, "Help"));
    }

    /**
     * Builds the list of eight diseases. Unlike the main menu, its panel goes in the North region
     * and its items carry no images. Each item routes back to actionPerformed, which opens that
     * disease's topic screen.
     */
    public void Diseases()
    {
        diseasesScreen = new AppScreen("Diseases");
        diseasesScreen.setDefaultCommand(new DefaultCommand());

        brucellosisItem = new MenuItem("Brucellosis");
        anthraxItem = new MenuItem("Anthrax");
        footAndMouthItem = new MenuItem("Foot And Mouth");
        cattleFootRotItem = new MenuItem("Cattle Foot Rot");
        periWeaningItem = new MenuItem("Peri Weaning Diarrhoea");
        tbItem = new MenuItem("TB");
        soleUlcerItem = new MenuItem("Sole Ulcer");
        abortionItem = new MenuItem("Abortion");

        diseasesPanel = new Panel(new Layout(2));
        diseasesPanel.append(brucellosisItem);
        diseasesPanel.append(anthraxItem);
        diseasesPanel.append(footAndMouthItem);
        diseasesPanel.append(cattleFootRotItem);
        diseasesPanel.append(periWeaningItem);
        diseasesPanel.append(tbItem);
        diseasesPanel.append(soleUlcerItem);
        diseasesPanel.append(abortionItem);

        footAndMouthItem.setListener(this);
        cattleFootRotItem.setListener(this);
        brucellosisItem.setListener(this);
        anthraxItem.setListener(this);
        periWeaningItem.setListener(this);
        tbItem.setListener(this);
        soleUlcerItem.setListener(this);
        abortionItem.setListener(this);

        diseasesScreen.addRegion("North", diseasesPanel);

        diseasesScreen.refresh();
        diseasesScreen.addCommand(new DisplayGardenPlantsHomeCommand(this, "Back"));
        diseasesScreen.addCommand(new WeedsCommand(this, "Weeds"));
        diseasesScreen.addCommand(new AboutHelpCommand(this, "Help"));
        diseasesScreen.addCommand(new HelpAboutCommand(this, "About"));
    }

    /**
     * Builds a two-item screen whose items lead to GardenPlants and Weeds through actionPerformed.
     */
    public void DangerousPlants()
    {
        dangerousPlantsScreen = new AppScreen("Dangerous Plants");
        dangerousPlantsScreen.setDefaultCommand(new DefaultCommand());

        gardenPlantsItem = new MenuItem("Garden Plants");
        weedsItem = new MenuItem("Weeds");
        
        dangerousPlantsPanel = new Panel(new Layout(2));
        dangerousPlantsPanel.append(gardenPlantsItem);
        dangerousPlantsPanel.append(weedsItem);
        
        gardenPlantsItem.setListener(this);
        weedsItem.setListener(this);

        dangerousPlantsScreen.addRegion("North", dangerousPlantsPanel);
        dangerousPlantsScreen.refresh();
        dangerousPlantsScreen.addCommand(new DisplayGardenPlantsHomeCommand(this, "Back"));
    }

    /**
     * Builds the anthrax topic list. The topic strings double as resource names, so renaming an
     * entry also means renaming its file. For example, choosing Critical Signs makes
     * loadAnthraxText open /anthrax/Critical Signs.txt, space included.
     */
    public void Anthrax()
    {
        anthraxScreen = new AppScreen("Anthrax");
        anthraxScreen.setDefaultCommand(new DefaultCommand());

        String[] anthraxdata =
        {
            "Introduction",
            "Critical Signs",
            "Diagnosis",
            "Treatment",
            "Prevention"
        };

        anthraxTopics = new ChoiceList(anthraxdata);

        anthraxPanel = new Panel(new Layout(2));
        anthraxPanel.append(anthraxTopics);
        anthraxTopics.setListener(new AnthraxTopicListener(this));
        anthraxScreen.addRegion("Center", anthraxPanel);
        anthraxScreen.refresh();
        anthraxScreen.addCommand(new DiseasesAction(this, "Back"));
    }

    /**
     * Reads the text for the topic currently selected in anthraxTopics, so Anthrax must have run
     * first; otherwise loadAnthraxText dereferences a null field before its try. When the text is
     * null, the screen keeps only its default command: no region, refresh or Back command is
     * added.
     */
    public void DisplayAnthrax()
    {
        displayAnthraxScreen = new AppScreen("Anthrax");
        displayAnthraxScreen.setDefaultCommand(new DefaultCommand());

        anthraxTitle = new TextLabel("Antrax");

        anthraxText = new TextArea();
        String text = loadAnthraxText();

        // An empty file gives an empty string, not null, so it still gets the panel and the Back
        // command.
        if (text != null)
        {
            anthraxText.setText(text);
            anthraxText.setEditable(false);

            anthraxPanel = new Panel(new Layout(2));
            anthraxPanel.append(anthraxTitle);
            anthraxPanel.append(anthraxText);

            displayAnthraxScreen.addRegion("Center", anthraxPanel);
            displayAnthraxScreen.refresh();
            displayAnthraxScreen.addCommand(new DisplayAnthraxBackCommand(this, "Back"));
        }
    }
    
    /**
     * Reads the whole resource one byte at a time. Each value from 0 to 255 becomes the char with
     * the same code, so the text is decoded at one byte per character.
     */
    private String loadAnthraxText()
    {
        // This call sits outside the try, so a failure in getting the selected topic reaches the
        // caller instead of becoming null.
        String topic = anthraxTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/anthrax/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();
        try
        {
            int c = 0;

            // read returns -1 only at the end of the stream; values 0 to 255 are data.
            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }

            return sb.toString();
        }

        catch (java.lang.Exception e)
        {
            // Any failure, including a missing file, yields null and a screen with no content.
            return null;
        }

        finally
        {
            // The stream is closed on both paths; a missing file leaves nothing to close.
            try
            {
                is.close();
            }

            catch (java.lang.Exception e)
            {
            }
        }
    }

    /**
     * Same five topics as anthrax. The files live under /Brucellosis/ with a capital B, and
     * resource names inside a JAR are case sensitive.
     */
    public void Brucellosis()
    {
        brucellosisScreen = new AppScreen("Brucellosis");
        brucellosisScreen.setDefaultCommand(new DefaultCommand());

        String[] brucellosisdata =
        {
            "Introduction",
            "Critical Signs",
            "Diagnosis",
            "Treatment",
            "Prevention"
        };

        brucellosisTopics = new ChoiceList(brucellosisdata);

        brucellosisPanel = new Panel(new Layout(2));
        brucellosisPanel.append(brucellosisTopics);
        brucellosisTopics.setListener(new BrucellosisTopicListener(this));
        brucellosisScreen.addRegion("Center", brucellosisPanel);
        brucellosisScreen.refresh();
        brucellosisScreen.addCommand(new DiseasesAction(this, "Back"));
    }

    /**
     * Same flow as DisplayAnthrax: it needs Brucellosis to have built the topic list, and a null
     * text leaves the screen without content or a Back command.
     */
    public void DisplayBrucellosis()
    {
        displayBrucellosisScreen = new AppScreen("Brucellosis");
        displayBrucellosisScreen.setDefaultCommand(new DefaultCommand());

        brucellosisTitle = new TextLabel("Brucellosis");

        brucellosisText = new TextArea();
        String text = loadBrucellosisText();

        if (text != null)
        {
            brucellosisText.setText(text);
            brucellosisText.setEditable(false);

            brucellosisPanel = new Panel(new Layout(2));
            brucellosisPanel.append(brucellosisTitle);
            brucellosisPanel.append(brucellosisText);

            displayBrucellosisScreen.addRegion("Center", brucellosisPanel);
            displayBrucellosisScreen.refresh();
            displayBrucellosisScreen.addCommand(new DisplayBrucellosisBackCommand(this, "Back"));
        }
    }
    
    /**
     * Same byte-per-char read as loadAnthraxText. A missing resource makes getResourceAsStream
     * return null, so is.read throws NullPointerException, which the catch turns into a null
     * result.
     */
    private String loadBrucellosisText()
    {
        String topic = brucellosisTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/Brucellosis/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();
        try
        {
            int c = 0;

            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }

            return sb.toString();
        }

        catch (java.lang.Exception e)
        {
            return null;
        }
    }

    /**
     * Sole ulcer topics come from /su/; for example, Treatment loads /su/Treatment.txt.
     */
    public void SoleUlcer()
    {
        soleUlcerScreen = new AppScreen("Sole Ulcer");
        soleUlcerScreen.setDefaultCommand(new DefaultCommand());
        String[] soleulcerdata =
        {
            "Introduction",
            "Critical Signs",
            "Diagnosis",
            "Treatment",
            "Prevention"
        };

        soleUlcerTopics = new ChoiceList(soleulcerdata);

        soleUlcerPanel = new Panel(new Layout(2));
        soleUlcerPanel.append(soleUlcerTopics);
        soleUlcerTopics.setListener(new SoleUlcerTopicListener(this));
        soleUlcerScreen.addRegion("Center", soleUlcerPanel);
        soleUlcerScreen.refresh();
        soleUlcerScreen.addCommand(new DiseasesAction(this, "Back"));
    }

    /**
     * Needs SoleUlcer to have filled soleUlcerTopics first; a null text leaves an empty screen
     * with only the default command.
     */
    public void DisplaySoleUlcer()
    {
        displaySoleUlcerScreen = new AppScreen("Sole Ulcer");
        displaySoleUlcerScreen.setDefaultCommand(new DefaultCommand());

        soleUlcerTitle = new TextLabel("Sole Ulcer");
        soleUlcerText = new TextArea();
        String text = loadSoleUlcerText();
        if (text != null)
        {

            soleUlcerText.setText(text);
            soleUlcerText.setEditable(false);

            soleUlcerPanel = new Panel(new Layout(2));
            soleUlcerPanel.append(soleUlcerTitle);
            soleUlcerPanel.append(soleUlcerText);

            displaySoleUlcerScreen.addRegion("Center", soleUlcerPanel);
            displaySoleUlcerScreen.refresh();
            displaySoleUlcerScreen.addCommand(new DisplaySoleUlcerBackCommand(this, "Back"));
        }
    }
    
    /**
     * If a read fails partway, the text read so far is dropped and null is returned, so the
     * display shows nothing rather than part of the topic.
     */
    private String loadSoleUlcerText()
    {
        String topic = soleUlcerTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/su/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();

        try
        {
            int c = 0;

            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }

            return sb.toString();
        }

        catch (java.lang.Exception e)
        {
            return null;
        }
    }

    /**
     * Foot and mouth has its own topics, written without spaces, so HowSpread maps to
     * /fnm/HowSpread.txt. Its Back command is DiseasesThreadAction, not the DiseasesAction used by
     * most other disease topic screens.
     */
    public void FootAndMouth()
    {
        footAndMouthScreen = new AppScreen("FootAndMouth");
        footAndMouthScreen.setDefaultCommand(new DefaultCommand());
        String[] footandmouthdata =
        {
            "Introduction",
            "Causes",
            "HowSpread",
            "Signs",
            "Prevention"
            
        };

        footAndMouthTopics = new ChoiceList(footandmouthdata);

        footAndMouthPanel = new Panel(new Layout(2));
        footAndMouthPanel.append(footAndMouthTopics);
        footAndMouthTopics.setListener(new FootAndMouthTopicListener(this));
        footAndMouthScreen.addRegion("Center", footAndMouthPanel);
        footAndMouthScreen.refresh();
        footAndMouthScreen.addCommand(new DiseasesThreadAction(this, "Back"));
    }

    /**
     * Back here is FootAndMouthAction, and it is added only when the topic text loaded.
     */
    public void DisplayFootAndMouth()
    {
        displayFootAndMouthScreen = new AppScreen("Foot And Mouth");
        displayFootAndMouthScreen.setDefaultCommand(new DefaultCommand());

        footAndMouthTitle = new TextLabel("Foot And Mouth");
        footAndMouthText = new TextArea();
        String text = loadFootAndMouthText();

        if (text != null)
        {
            footAndMouthText.setText(text);
            footAndMouthText.setEditable(false);

            footAndMouthPanel = new Panel(new Layout(2));
            footAndMouthPanel.append(footAndMouthTitle);
            footAndMouthPanel.append(footAndMouthText);

            displayFootAndMouthScreen.addRegion("Center", footAndMouthPanel);
            displayFootAndMouthScreen.refresh();
            displayFootAndMouthScreen.addCommand(new FootAndMouthAction(this, "Back"));

        }
    }
    
    /**
     * The selected string is joined into /fnm/<topic>.txt as is, with no escaping or case change.
     */
    private String loadFootAndMouthText()
    {
        String topic = footAndMouthTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/fnm/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();
        try
        {
            int c = 0;

            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }

            return sb.toString();
        }

        catch (java.lang.Exception e)
        {
            return null;
        }
    }

    /**
     * Topic files for this group come from /pwd/. Its list listener is DisplayPeriAction, the only
     * topic listener in this class not named after its group with a TopicListener suffix.
     */
    public void Peri()
    {
        periScreen = new AppScreen("Peri Weaning Diarrhoea");
        periScreen.setDefaultCommand(new DefaultCommand());

        String[] perimenuitemdata =
        {
            "Introduction",
            "Critical Signs",
            "Diagnosis",
            "Treatment",
            "Prevention"
        };

        periTopics = new ChoiceList(perimenuitemdata);

        periPanel = new Panel(new Layout(2));
        periPanel.append(periTopics);

        periTopics.setListener(new DisplayPeriAction(this));
        periScreen.addRegion("Center", periPanel);
        periScreen.refresh();
        periScreen.addCommand(new DiseasesAction(this, "Back"));
    }

    /**
     * Needs Peri to have built periTopics. On a null text, neither the panel nor
     * DisplayPeriBackCommand is added.
     */
    public void DisplayPeri()
    {
        displayPeriScreen = new AppScreen("Peri Weaning Diarrhoea");
        displayPeriScreen.setDefaultCommand(new DefaultCommand());

        periTitle = new TextLabel("Peri Weaning Diarrhoea");
        periText = new TextArea();
        String text = loadPeriText();
        if (text != null)
        {
            periText.setText(text);
            periText.setEditable(false);

            periPanel = new Panel(new Layout(2));
            periPanel.append(periTitle);
            periPanel.append(periText);

            displayPeriScreen.addRegion("Center", periPanel);
            displayPeriScreen.refresh();
            displayPeriScreen.addCommand(new DisplayPeriBackCommand(this, "Back"));
        }
    }

    /**
     * Same byte-per-char read; the selected topic picks the file under /pwd/.
     */
    private String loadPeriText()
    {
        String topic = periTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/pwd/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();
        try
        {
            int c = 0;

            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }

            return sb.toString();
        }

        catch (java.lang.Exception e)
        {
            return null;
        }
    }

    /**
     * Only three topics, so /tb/Introduction.txt, /tb/Treatment.txt and /tb/Prevention.txt are the
     * only TB files ever requested.
     */
    public void TB()
    {
        tbScreen = new AppScreen("TB");
        tbScreen.setDefaultCommand(new DefaultCommand());
        String[] tbmenuitemdata =
        {
            "Introduction",
            "Treatment",
            "Prevention"
        };
        tbTopics = new ChoiceList(tbmenuitemdata);
        tbPanel = new Panel(new Layout(2));
        tbPanel.append(tbTopics);

       tbTopics.setListener(new TbTopicListener(this));
        tbScreen.addRegion("Center", tbPanel);
        tbScreen.refresh();
        tbScreen.addCommand(new DiseasesAction(this, "Back"));
    }

    /**
     * Needs TB to have built tbTopics; the Back command appears only when the text loads.
     */
    public void DisplayTB()
    {
        displayTbScreen = new AppScreen("TB");
        displayTbScreen.setDefaultCommand(new DefaultCommand());

        tbTitle = new TextLabel("TB");
        tbText = new TextArea();
        String text = loadTbText();
        if (text != null)
        {
            tbText.setText(text);
            tbText.setEditable(false);

            tbPanel = new Panel(new Layout(2));
            tbPanel.append(tbTitle);
            tbPanel.append(tbText);

           displayTbScreen.addRegion("Center", tbPanel);
            displayTbScreen.refresh();
            displayTbScreen.addCommand(new DisplayTbBackCommand(this, "Back"));
        }
    }

     /**
      * The StringBuffer grows with the file, so the whole topic is held in memory before setText.
      */
     private String loadTbText()
    {
        String topic = tbTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/tb/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();
        try
        {
            int c = 0;

            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }

            return sb.toString();
        }

        catch (java.lang.Exception e)
        {
            return null;
        }
    }

    /**
     * Two topics, so /abt/Introduction.txt and /abt/Causes.txt are the only files this group
     * reads.
     */
    public void Abortion()
    {
        abortionScreen = new AppScreen("Abortion");
        abortionScreen.setDefaultCommand(new DefaultCommand());
        
        
        String[] abortionmenuitemdata =
        {
            
            "Introduction",
            
            "Causes"
        };
        abortionTopics = new ChoiceList(abortionmenuitemdata);
        abortionPanel = new Panel(new Layout(2));
        abortionPanel.append(abortionTopics);
        abortionTopics.setListener(new AbortionTopicListener(this));
        abortionScreen.addRegion("Center", abortionPanel);
        abortionScreen.refresh();
        abortionScreen.addCommand(new DiseasesAction(this, "Back"));
    }
    
    /**
     * Needs Abortion to have built abortionTopics; a null text leaves the screen without a region
     * or Back command.
     */
    public void DisplayAbortion()
    {
        displayAbortionScreen = new AppScreen("Abortion");
        displayAbortionScreen.setDefaultCommand(new DefaultCommand());
        
        abortionTitle = new TextLabel("Abortion");
        abortionText = new TextArea();
        String text = loadAbortionText();
        if (text != null)
        {
            abortionText.setText(text);
            abortionText.setEditable(false);
            
            abortionPanel = new Panel(new Layout(2));
            abortionPanel.append(abortionTitle);
            abortionPanel.append(abortionText);
            
            displayAbortionScreen.addRegion("Center", abortionPanel);
            displayAbortionScreen.refresh();
            displayAbortionScreen.addCommand(new DisplayAbortionBackCommand(this, "Back"));
        }
    }
    
     /**
      * A failure while getting the selected topic happens before the try, so it propagates instead
      * of becoming null.
      */
     private String loadAbortionText()
    {
        String topic = abortionTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/abt/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();
        try
        {
            int c = 0;

            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }

            return sb.toString();
        }

        catch (java.lang.Exception e)
        {
            return null;
        }
    }
    
    /**
     * Six topics read from /fr/, such as /fr/Critical Signs.txt. Back is CattleFootRotBackCommand
     * rather than DiseasesAction.
     */
    public void CattleFootRot()
    {
        cattleFootRotScreen = new AppScreen("Cattle Foot Rot");
        cattleFootRotScreen.setDefaultCommand(new DefaultCommand());
        
        String[] cattlefootrotmenuitemdata =
        {
            
            "Introduction",
            "Causes",
            "Critical Signs",
            "Diagnosis",
            "Treatment",
            "Prevention"
            
        };
        cattleFootRotTopics = new ChoiceList(cattlefootrotmenuitemdata); 
        cattleFootRotPanel = new Panel(new Layout(2));
        
        cattleFootRotPanel.append(cattleFootRotTopics);
        
        cattleFootRotTopics.setListener(new CattleFootRotTopicListener(this));
        cattleFootRotScreen.addRegion("Center", cattleFootRotPanel);
        cattleFootRotScreen.refresh();
        
        cattleFootRotScreen.addCommand(new CattleFootRotBackCommand(this, "Back"));
    }
    
    /**
     * Needs CattleFootRot to have built the topic list; DisplayCattleFootRotBackCommand is added
     * only with loaded text.
     */
    public void DisplayCattleFootRot()
    {
        displayCattleFootRotScreen = new AppScreen("Cattle Foot Rot");
        displayCattleFootRotScreen.setDefaultCommand(new DefaultCommand());
        
        cattleFootRotTitle = new TextLabel("CattleFootRot");  
        cattleFootRotText = new TextArea();
        String text = loadCattleFootRotText();
        if (text != null)
        {
            cattleFootRotText.setText(text);
            cattleFootRotText.setEditable(false);
            
            cattleFootRotPanel = new Panel(new Layout(2));
            cattleFootRotPanel.append(cattleFootRotTitle);
            cattleFootRotPanel.append(cattleFootRotText);
            
            displayCattleFootRotScreen.addRegion("Center", cattleFootRotPanel);
            displayCattleFootRotScreen.refresh();
            displayCattleFootRotScreen.addCommand(new DisplayCattleFootRotBackCommand(this, "Back"));
        }
    }
    
    /**
     * Same byte-per-char read; the selected topic picks the file under /fr/.
     */
    private String loadCattleFootRotText()
    {
        String topic = cattleFootRotTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/fr/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();
        try
        {
            int c = 0;

            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }

            return sb.toString();
        }

        catch (java.lang.Exception e)
        {
            return null;
        }
    }
    
    /**
     * Builds a list with the single topic PlantScratches, read from /gp/PlantScratches.txt. Back
     * is GardenPlantsBackCommand, the same class the weeds screen uses.
     */
    public void GardenPlants()
    {
        gardenPlantsScreen = new AppScreen("Garden Plants");
        gardenPlantsScreen.setDefaultCommand(new DefaultCommand());
        
        String[] gardenplantsmenuitemdata =
        {
            "PlantScratches"
        };
        
        gardenPlantsTopics = new ChoiceList(gardenplantsmenuitemdata); 
        
        gardenPlantsPanel = new Panel(new Layout(2));
        gardenPlantsPanel.append(gardenPlantsTopics);
        
        gardenPlantsTopics.setListener(new GardenPlantsTopicListener(this));
        
        gardenPlantsScreen.addRegion("Center", gardenPlantsPanel);
        gardenPlantsScreen.refresh();
        
        gardenPlantsScreen.addCommand(new GardenPlantsBackCommand(this, "Back"));
        gardenPlantsScreen.addCommand(new AboutHelpCommand(this, "Help"));
        gardenPlantsScreen.addCommand(new DisplayGardenPlantsHomeCommand(this, "Home"));
    }
    
  
    /**
     * Needs GardenPlants to have built gardenPlantsTopics. Besides Back, Help and Home, this
     * screen adds a Diseases command, and all four are added only when the text loads.
     */
    public void DisplayGardenPlants()
    {
        displayGardenPlantsScreen = new AppScreen("Garden Plants");
        displayGardenPlantsScreen.setDefaultCommand(new DefaultCommand());
        
        gardenPlantsTitle = new TextLabel("Garden Plants");  
        
        try
        {
            dangerousPlantsItem.setImage(ImageLoader.load("/bad.png"));
        }
        
        catch (IOException ex2)
        {
            ex2.printStackTrace();
        }
        
        gardenPlantsText = new TextArea(10,10);
        String text = loadGardenPlantsText();
        if (text != null)
        {
            gardenPlantsText.setText(text);
            gardenPlantsText.setEditable(false);  
            gardenPlantsPanel = new Panel(new Layout(2));
            gardenPlantsPanel.append(gardenPlantsTitle);
            gardenPlantsPanel.append(gardenPlantsText);  
            displayGardenPlantsScreen.addRegion("Center", gardenPlantsPanel);
            displayGardenPlantsScreen.refresh();
            displayGardenPlantsScreen.addCommand(new DisplayGardenPlantsBackCommand(this, "Back"));
            displayGardenPlantsScreen.addCommand(new AboutHelpCommand(this, "Help"));
            displayGardenPlantsScreen.addCommand(new DisplayGardenPlantsHomeCommand(this, "Home")); 
            displayGardenPlantsScreen.addCommand(new DiseasesAction(this, "Diseases"));
        }
    }
    
    /**
     * Same byte-per-char read; the one topic maps to a single file under /gp/.
     */
    private String loadGardenPlantsText()
    {
        String topic = gardenPlantsTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/gp/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();
        try
        {
            int c = 0;
            
            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }
            
            return sb.toString();
        }
        
        catch (java.lang.Exception e)
        {
            return null;
        }
    }
    
  
    /**
     * Nine weeds, each with its own file named exactly after its entry; for example, Ragwort loads
     * /weeds/Ragwort.txt.
     */
    public void Weeds()
    {
        weedsScreen = new AppScreen("Weeds");
        weedsScreen.setDefaultCommand(new DefaultCommand());
        String[] weedsmenuitemdata =
        {
            "Hemlock",
            "Bracken",
            "Ragwort",
            "MarshArrowGrass",
            "Horsetail",
            "Pokeweed",
            "MarshMarigold",
            "TallButtercup",
            "Lupine"
        };
        weedsTopics = new ChoiceList(weedsmenuitemdata); 
        weedsPanel= new Panel(new Layout(2));
        weedsPanel.append(weedsTopics);
        weedsTopics.setListener(new WeedsTopicListener(this));    
        weedsScreen.addRegion("Center", weedsPanel);
        weedsScreen.refresh();
        weedsScreen.addCommand(new GardenPlantsBackCommand(this, "Back"));
        weedsScreen.addCommand(new DiseasesAction(this, "Diseases"));
        weedsScreen.addCommand(new AboutHelpCommand(this, "Help"));
        weedsScreen.addCommand(new HelpAboutCommand(this, "About"));
    }
    
    /**
     * The title label carries an image. A failed load is only printed, and the title is still used
     * without it. Needs Weeds to have built weedsTopics.
     */
    public void DisplayWeeds()
    {
        displayWeedsScreen = new AppScreen("Weeds");
        displayWeedsScreen.setDefaultCommand(new DefaultCommand());
        weedsTitle = new TextLabel("Weeds"); 
        try
        {
            weedsTitle.setImage(ImageLoader.load("/bad.png"));
        }
        
        catch (IOException ex2)
        {
            ex2.printStackTrace();
        }
        
        weedsText = new TextArea();
        String text = loadWeedsText();
        if (text != null)
        {
            weedsText.setText(text);
            weedsText.setEditable(false);  
            weedsPanel = new Panel(new Layout(2));
            weedsPanel.append(weedsTitle);
            weedsPanel.append(weedsText);  
            displayWeedsScreen.addRegion("Center", weedsPanel);
            displayWeedsScreen.refresh();
            // Back uses WeedsCommand, the class that the main menu and the diseases screen add
            // under the label Weeds.
            displayWeedsScreen.addCommand(new WeedsCommand(this, "Back"));
            
        }
    }
    
    /**
     * Same byte-per-char read; a missing file under /weeds/ yields null and an empty display
     * screen.
     */
    private String loadWeedsText()
    {
        String topic = weedsTopics.getSelectedItem().toString();
        InputStream is = this.getClass().getResourceAsStream("/weeds/" + topic + ".txt");
        StringBuffer sb = new StringBuffer();
        try
        {
            int c = 0;
            
            while ((c = is.read()) != -1)
            {
                sb.append((char) c);
            }
            
            return sb.toString();
        }
        
        catch (java.lang.Exception e)
        {
            return null;
        }
        
    }
    
    /**
     * Nothing is saved or released on exit, and the unconditional flag is ignored.
     */
    public void destroyApp(boolean param)
    {
        
    }
    
    
    /**
     * Dispatches by reference equality on the event source. The first three checks stand alone.
     * diseasesItem and gardenPlantsItem fall through into the else-if chain after their screen is
     * built, where nothing more matches because each item is a distinct object. weedsItem returns
     * at once. Fields of screens not yet built are null and cannot match a real source.
     */
    public void actionPerformed(CommandEvent commandEvent)
    {
      if(commandEvent.getSource() == diseasesItem)
        {
          Diseases();
        }
      if(commandEvent.getSource() == gardenPlantsItem)
        {
          GardenPlants();
        }
      if(commandEvent.getSource() == weedsItem)
        {
          Weeds();
          return;
        }
        // From here on, only the first matching branch runs.
        if (commandEvent.getSource() == dangerousPlantsItem)
        {
            DangerousPlants();
        }

        else if (commandEvent.getSource() == helpItem)
        {
            Help();
        }

        else if (commandEvent.getSource() == aboutItem)
        {
            showAbout();
        }

        else if (commandEvent.getSource() == findVetItem)
        {
            try
            {
              // platformRequest hands the URL to the device's own handler. A device that cannot
              // handle it throws ConnectionNotFoundException, which is only printed.
              platformRequest("http://maps.google.com/maps?hl=en&tab=wl");
            }
            
         catch (ConnectionNotFoundException ex)
         {
                ex.printStackTrace();
         }
        }
        else if (commandEvent.getSource() == anthraxItem)
        {
            Anthrax();
        }

        else if (commandEvent.getSource() == brucellosisItem)
        {
            Brucellosis();
        }

       else if (commandEvent.getSource() == footAndMouthItem)
        {
            FootAndMouth();
        }
 
        else if (commandEvent.getSource() == cattleFootRotItem)
        {
            CattleFootRot();
        }
        else if (commandEvent.getSource() == periWeaningItem)
        {
            Peri();
        }
        else if (commandEvent.getSource() == tbItem)
        {
            TB();
        }
        else if (commandEvent.getSource() == soleUlcerItem)
        {
            SoleUlcer();
        }
        else if (commandEvent.getSource() == abortionItem)
        {
            Abortion();
        }
    }

    /**
     * Package-level static bridges give helper classes access to the private showAbout and the
     * private topic lists.
     */
    static void showAboutOf (TritAnimal _instance)
    {
        _instance.showAbout();
    }

    /**
     * Each getter returns the field as it is now: null before its topic builder has run, and the
     * newest list after a rebuild.
     */
    static ChoiceList getAnthraxTopics (TritAnimal _instance)
    {
        return _instance.anthraxTopics;
    }

    static ChoiceList getBrucellosisTopics (TritAnimal _instance)
    {
        return _instance.brucellosisTopics;
    }

    static ChoiceList getSoleUlcerTopics (TritAnimal _instance)
    {
        return _instance.soleUlcerTopics;
    }

    static ChoiceList getFootAndMouthTopics (TritAnimal _instance)
    {
        return _instance.footAndMouthTopics;
    }

    static ChoiceList getPeriTopics (TritAnimal _instance)
    {
        return _instance.periTopics;
    }

    static ChoiceList getTbTopics (TritAnimal _instance)
    {
        return _instance.tbTopics;
    }

    static ChoiceList getAbortionTopics (TritAnimal _instance)
    {
        return _instance.abortionTopics;
    }

    static ChoiceList getCattleFootRotTopics (TritAnimal _instance)
    {
        return _instance.cattleFootRotTopics;
    }

    static ChoiceList getGardenPlantsTopics (TritAnimal _instance)
    {
        return _instance.gardenPlantsTopics;
    }

    static ChoiceList getWeedsTopics (TritAnimal _instance)
    {
        return _instance.weedsTopics;
    }
 
     
}

/*
 * Walks every disease from the main menu. For each it opens a topic and checks the label over it
 * and that the text area holds the topic's text file, then goes back three screens to the main
 * menu. A second test opens the Diseases screen's commands. The main menu is reached once for the
 * class, so each test must also end there.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class DiseasesTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start(null);
      Phone.mainMenu();
   }

   /**
    * Each disease in menu order: its list title, folder, the topic opened and the label over it.
    */
   static final String[][] DISEASES = {
      {"Brucellosis", "Brucellosis", "Prevention", "Brucellosis"},
      {"Anthrax", "anthrax", "Critical Signs", "Anthrax"},
      {"FootAndMouth", "fnm", "HowSpread", "Foot And Mouth"},
      {"Cattle Foot Rot", "fr", "Causes", "Cattle Foot Rot"},
      {"Peri Weaning Diarrhoea", "pwd", "Diagnosis", "Peri Weaning Diarrhoea"},
      {"TB", "tb", "Treatment", "TB"},
      {"Sole Ulcer", "su", "Treatment", "Sole Ulcer"},
      {"Abortion", "abt", "Causes", "Abortion"}};

   static final String[][] TOPICS = {
      {"Introduction", "Critical Signs", "Diagnosis", "Treatment", "Prevention"},
      {"Introduction", "Critical Signs", "Diagnosis", "Treatment", "Prevention"},
      {"Introduction", "Causes", "HowSpread", "Signs", "Prevention"},
      {"Introduction", "Causes", "Critical Signs", "Diagnosis", "Treatment", "Prevention"},
      {"Introduction", "Critical Signs", "Diagnosis", "Treatment", "Prevention"},
      {"Introduction", "Treatment", "Prevention"},
      {"Introduction", "Critical Signs", "Diagnosis", "Treatment", "Prevention"},
      {"Introduction", "Causes"}};

   @Test
   public void eachDiseaseOpensItsTopicsAndTextsAndBackWalksUp() throws Exception {
      for (int i = 0; i < DISEASES.length; i++) {
         String[] disease = DISEASES[i];
         // Foot and Mouth's text screen is titled "Foot And Mouth", unlike its list title
         // "FootAndMouth"; every other disease keeps its list title.
         String textTitle = i == 2 ? "Foot And Mouth" : disease[0];
         Phone.choose(0, "Diseases");
         Phone.choose(i, disease[0]);
         ChoiceList topics = (ChoiceList)Phone.find(ChoiceList.class);
         // The topic count differs per disease, e.g. 3 for TB and 6 for Cattle Foot Rot.
         assertEquals(TOPICS[i].length, topics.getLength());
         // The topic's index is the number of DOWN presses, e.g. Prevention is 4 for Brucellosis
         // and Causes is 1 for Abortion.
         int topic = java.util.Arrays.asList(TOPICS[i]).indexOf(disease[2]);
         Phone.choose(topic, textTitle);
         assertEquals(disease[3], ((TextLabel)Phone.find(TextLabel.class)).getText());
         // Phone.resource reads the file as ISO-8859-1, so the area must hold exactly those bytes
         // as characters, e.g. /fnm/HowSpread.txt for Foot and Mouth.
         assertEquals(Phone.resource("/" + disease[1] + "/" + disease[2] + ".txt"), ((TextArea)Phone.find(TextArea.class)).getText());
         Phone.command("Back", disease[0]);
         Phone.command("Back", "Diseases");
         Phone.command("Back", "Main Menu");
      }
   }

   @Test
   public void diseasesCommandsOpenWeedsHelpAndAbout() throws Exception {
      String[] commands = {"Weeds", "Help", "About"};
      for (int i = 0; i < commands.length; i++) {
         Phone.choose(0, "Diseases");
         Phone.command(commands[i], commands[i]);
         // Back from Weeds lands on Dangerous Plants and takes a second Back; Back from Help and
         // About goes straight to the main menu.
         Phone.command("Back", i == 0 ? "Dangerous Plants" : "Main Menu");
         if (i == 0) {
            Phone.command("Back", "Main Menu");
         }
      }
   }
}

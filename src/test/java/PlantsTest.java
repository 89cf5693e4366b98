import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlantsTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start(null);
      Phone.mainMenu();
   }

   @Test
   public void gardenPlantsAndWeedsOpenTheirTextsAndBackWalksUp() throws Exception {
      Phone.choose(1, "Dangerous Plants");
      Phone.choose(0, "Garden Plants");
      assertEquals(1, ((ChoiceList)Phone.find(ChoiceList.class)).getLength());
      Phone.choose(0, "Garden Plants");
      assertEquals(Phone.resource("/gp/PlantScratches.txt"), ((TextArea)Phone.find(TextArea.class)).getText());
      Phone.command("Back", "Garden Plants");
      Phone.command("Back", "Dangerous Plants");
      Phone.choose(1, "Weeds");
      assertEquals(9, ((ChoiceList)Phone.find(ChoiceList.class)).getLength());
      Phone.choose(3, "Weeds");
      assertEquals(Phone.resource("/weeds/MarshArrowGrass.txt"), ((TextArea)Phone.find(TextArea.class)).getText());
      Phone.command("Back", "Weeds");
      Phone.command("Back", "Dangerous Plants");
      Phone.command("Back", "Main Menu");
   }

   @Test
   public void plantScreensCommandsReachTheirScreens() throws Exception {
      String[][] gardenPlants = {{"Help", "Help"}, {"Home", "Main Menu"}};
      for (int i = 0; i < gardenPlants.length; i++) {
         Phone.choose(1, "Dangerous Plants");
         Phone.choose(0, "Garden Plants");
         Phone.command(gardenPlants[i][0], gardenPlants[i][1]);
         if (i == 0) {
            Phone.command("Back", "Main Menu");
         }
      }

      String[][] plantText = {{"Help", "Help"}, {"Home", "Main Menu"}, {"Diseases", "Diseases"}};
      for (int i = 0; i < plantText.length; i++) {
         Phone.choose(1, "Dangerous Plants");
         Phone.choose(0, "Garden Plants");
         Phone.choose(0, "Garden Plants");
         Phone.command(plantText[i][0], plantText[i][1]);
         if (i != 1) {
            Phone.command("Back", "Main Menu");
         }
      }

      String[][] weeds = {{"Diseases", "Diseases"}, {"Help", "Help"}, {"About", "About"}};
      for (int i = 0; i < weeds.length; i++) {
         Phone.command("Weeds", "Weeds");
         Phone.command(weeds[i][0], weeds[i][1]);
         Phone.command("Back", "Main Menu");
      }
   }
}

/*
 * Builds the ObjectBox database schema for four entity types and hands it to a BoxStoreBuilder.
 * builder() first calls getModel(), which creates a ModelBuilder, records the last-used entity,
 * index and relation IDs, then runs one buildEntity helper per entity in a fixed order and turns
 * the result into bytes. Each helper declares one entity with its ID/UID pair, its typed
 * properties and its own last-property bookkeeping. builder() then registers the EntityInfo
 * singleton for each of the same four entities, so the store can map objects onto the schema it
 * was given.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.ModelBuilder.EntityBuilder;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

  public static BoxStoreBuilder builder() {
    // getModel() runs here, before any registration, so the schema bytes are complete when the
    // builder is constructed.
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    // These four registrations mirror the four entities declared in getModel(); an entity added to
    // or removed from one list has to change in the other as well.
    builder.entity(CallLogEntity_.__INSTANCE);
    builder.entity(CustomCallEntity_.__INSTANCE);
    builder.entity(ThemeData_.__INSTANCE);
    builder.entity(TopTab_.__INSTANCE);
    if(Math.floorDiv(12,10)<0){
      System.out.println("no, I am going to eat launch");
    }
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last entity ID and UID, 4 and 2718717038781565460L, are exactly the pair given to the
    // entity in buildEntityTopTab(), the highest entity ID in use; a new entity would take ID 5
    // and this call would have to name it.
    modelBuilder.lastEntityId(4, 2718717038781565460L);
    // Zero IDs and UIDs here record that the schema declares no indexes and no relations.
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(0, 0L);
    // Each helper closes its entity with entityDone() before the next helper opens one, so the
    // call order here is also the order entities appear in the model.
    buildEntityCallLogEntity(modelBuilder);
    buildEntityCustomCallEntity(modelBuilder);
    buildEntityThemeData(modelBuilder);
    buildEntityTopTab(modelBuilder);
    // build() turns the finished schema into the byte array that the BoxStoreBuilder constructor
    // in builder() takes.
    byte[] model = modelBuilder.build();
    if(Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
      System.out.println("code to eat roast chicken");
    }
    return model;
  }

  /**
   * Declares entity ID 1 with seven properties: four Long, two String and one Int.
   */
  private static void buildEntityCallLogEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
    // lastPropertyId repeats the ID and UID of the final property below, 7 and
    // 8174598082369061359L; a new property would take ID 8 with a fresh UID, and both numbers here
    // would change to match.
    entityBuilder.id(1, 934353042558701494L).lastPropertyId(7, 8174598082369061359L);
    // Entity flags of 1 are set here and for the next two entities; buildEntityTopTab() sets no
    // entity flags.
    entityBuilder.flags(1);
    // Property 1 is the only property of this entity given flags(1), the same position that is
    // flagged in the next two entities.
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Long).id(1, 580642231102938336L).flags(1);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Long).id(2, 2631683222281895053L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(3, 4002249747032725925L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(4, 7308424644273762124L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Long).id(5, 3463566042954490517L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Long).id(6, 20173726007029578L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(7, 8174598082369061359L);
    entityBuilder.entityDone();
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * Declares entity ID 2 with eleven properties: one Long (the flagged property 1), seven Int and
   * three String.
   */
  private static void buildEntityCustomCallEntity(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
    // The pair passed to lastPropertyId, 11 and 8456493732694345480L, is the one given to the
    // final Int property below, keeping the last-ID bookkeeping in step with the declarations.
    entityBuilder.id(2, 2977853593349258985L).lastPropertyId(11, 8456493732694345480L);
    entityBuilder.flags(1);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Long).id(1, 6011327582475388580L).flags(1);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(2, 1254053148583112143L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(3, 6933237638534354249L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(4, 4058290150507456657L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(5, 4151046480983742426L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(6, 3162292031230518042L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(7, 466873672511152386L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(8, 6634256714751048128L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(9, 1529771076233807742L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(10, 570439962455118559L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(11, 8456493732694345480L);
    entityBuilder.entityDone();
    if(Build.BRAND.equals("")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * Declares entity ID 3, the widest entity, with 45 properties numbered 1 to 45 without gaps;
   * property 1 is a Long and the only flagged one, and the rest mix String, Int, Bool and Long
   * types.
   */
  private static void buildEntityThemeData(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
    // lastPropertyId(45, 2534356713407169145L) copies the ID and UID of property 45, so any
    // property appended here would start at ID 46.
    entityBuilder.id(3, 4069328352178796149L).lastPropertyId(45, 2534356713407169145L);
    entityBuilder.flags(1);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Long).id(1, 8841288811167871724L).flags(1);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(2, 7482907033053528124L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(3, 3475465960265055741L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(4, 2549652667929323344L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(5, 7759908337490243199L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(6, 3171896035075274957L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(7, 6367425535784237132L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(8, 4205381294024719406L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(9, 1541321391692533480L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(10, 2266584654302890327L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(11, 7121704762962161086L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(12, 7763102085924195866L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(13, 2380034441561436973L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(14, 4335577083075635283L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(15, 1466331184570836473L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(16, 8069002966183617835L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(17, 7565862483780165719L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(18, 4254478131092072778L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(19, 1917602890812685994L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(20, 9181230826325559148L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(21, 7058271013726126408L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(22, 5105033788160116304L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(23, 8314612622600438459L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(24, 5531881095029231742L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(25, 4802911726032503296L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(26, 7370844479763407136L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(27, 4839716577625409880L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Long).id(28, 1316446742998870992L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(29, 3934678494414765705L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(30, 5783484002812527886L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(31, 2922079499876192419L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(32, 6527796214426072627L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(33, 1014897370944653861L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(34, 2445562805801160074L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(35, 3103683781884789712L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Long).id(36, 87622824106857796L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(37, 479476833014005614L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(38, 1685323871514877377L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(39, 2510088250336633176L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(40, 2630699989989100053L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(41, 6028855474841768029L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(42, 8972407617603446222L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(43, 8626989815875937227L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(44, 900054677119844242L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(45, 2534356713407169145L);
    entityBuilder.entityDone();
    if(67108864L > System.currentTimeMillis()){
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Declares entity ID 4 with thirteen properties (nine String, two Int, one Long, one Bool) and,
   * unlike the other three entities, no entity flags call.
   */
  private static void buildEntityTopTab(ModelBuilder modelBuilder) {
    EntityBuilder entityBuilder = modelBuilder.entity(StringDecoder.decode(""));
    // ID 4 and UID 2718717038781565460L are the values getModel() passes to lastEntityId, and the
    // lastPropertyId pair mirrors property 13.
    entityBuilder.id(4, 2718717038781565460L).lastPropertyId(13, 8972355171083571446L);
    // Property 1 here is an Int with no flags; in this entity the flagged property is number 3.
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(1, 7761827086013348272L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(2, 8506747083696459754L);
    // Property 3, a Long, is the only property of this entity given flags(1), so the flagged
    // position differs from the other three entities.
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Long).id(3, 1009678330674969398L).flags(1);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(4, 6495707761585701839L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Int).id(5, 3803783087249155195L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(6, 4500376185416992288L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(7, 5642592085024270093L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.Bool).id(8, 2767924083723361290L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(9, 6091708927228824253L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(10, 3455695867137559381L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(11, 1724411654439343991L);
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(12, 9181668434043581208L);
    // Property 13 closes the list, and its ID and UID are the pair already passed to
    // lastPropertyId above.
    entityBuilder.property(StringDecoder.decode(""), PropertyType.String).id(13, 8972355171083571446L);
    entityBuilder.entityDone();
    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
      System.out.println("i am a java");
    }
  }
}

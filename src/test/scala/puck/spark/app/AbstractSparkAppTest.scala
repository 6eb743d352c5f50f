/*
 * JUnit tests of AbstractSparkApp, driven through a TestApp that records what run sees; they check
 * main's whole lifecycle, argument defaults and rejection, Hive catalog setup, and when a
 * handed-in session is stopped.
 */
package puck.spark.app

import org.apache.spark.sql.SparkSession
import org.junit.Assert._
import org.junit.Test
import puck.spark.configuration.HasPartitions

class TestApp extends AbstractSparkApp with HasPartitions {
  /**
   * Filled inside run, so main's test can check it afterwards; its last entry is the partition
   * count that -p requests.
   */
  var seen: Seq[Any] = Nil
  def run(): Unit = seen = Seq(SC.master, SC.appName, SQLC eq SS.sqlContext,
    SC.parallelize(1 to 9, getPartitions()).getNumPartitions)
}

class AbstractSparkAppTest {
  def parse(args: String*): Option[TestApp] = {
    val app = new TestApp
    // On success the parser has already written into app, so returning app gives the parsed
    // settings.
    app.commandParser.parse(args, app).map(_ => app)
  }

  @Test def mainRunsAppOnItsOwnSession(): Unit = {
    val app = new TestApp
    app.main(Array("--master", "local[1]", "-p", "3"))
    assertEquals(Seq("local[1]", "TestApp", true, 3), app.seen)
    assertTrue(app.SC.isStopped)
  }

  @Test def argumentRules(): Unit = {
    // A non-numeric -p value is expected to make parsing fail.
    assertEquals(None, parse("-p", "x"))
    val app = parse().get
    // With no arguments the expected defaults are master local[2], 5 partitions and Hive support
    // off.
    assertEquals(("local[2]", 5, false), (app.getMaster(), app.getPartitions(), app.getEnableHiveSupport()))
  }

  @Test def hiveSupport(): Unit = {
    assertTrue(parse("--enable-hive-context").get.getEnableHiveSupport())
    // -hive is expected to act as the short form of --enable-hive-context.
    val app = parse("--master", "local[1]", "-hive").get
    app.setup()
    try {
      assertEquals("hive", app.SS.conf.get("spark.sql.catalogImplementation"))
      Seq("DROP TABLE IF EXISTS words", "CREATE TABLE words (w STRING)",
        "INSERT INTO words VALUES ('a')").foreach(app.SS.sql)
      assertEquals("a", app.SS.table("words").head().getString(0))
    } finally app.cleanup()
  }

  @Test def handedInSessionStopsOnlyWhenAsked(): Unit = {
    val spark = SparkSession.builder().master("local[1]").getOrCreate()
    val app = parse().get.setSparkSession(spark)
    app.setup()
    app.cleanup()
    assertFalse(app.SC.isStopped)
    assertSame(spark, app.SS)
    // After this call, cleanup is expected to stop the handed-in session's context.
    app.setToStop(true)
    app.cleanup()
    assertTrue(spark.sparkContext.isStopped)
  }
}

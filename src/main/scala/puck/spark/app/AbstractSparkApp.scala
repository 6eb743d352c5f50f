/*
 * Provides a base for Spark apps whose setup reuses a session passed to setSparkSession
 * beforehand, or else builds one from the master and Hive settings, then caches its SparkContext
 * and SQLContext; cleanup stops the session only when toStop is set.
 */
package puck.spark.app

import org.apache.spark.SparkContext
import org.apache.spark.sql.{SQLContext, SparkSession}
import puck.app.AbstractApp
import puck.spark.configuration.{HasEnableHiveSupport, HasMaster}

abstract class AbstractSparkApp(
  private var toStop: Boolean = false) extends AbstractApp
  with HasMaster with HasEnableHiveSupport {
  var SS:SparkSession = null
  var SC:SparkContext = null
  var SQLC:SQLContext = null

  def setSparkSession(spark: SparkSession): this.type = {
    this.SS = spark
    this
  }

  def setToStop(b: Boolean): Unit = {
    this.toStop = b
  }

  override def setup(): Boolean = {
    if (SS == null) {
      val builder = SparkSession.builder().appName(appName).master(getMaster())
      SS = if (getEnableHiveSupport()) builder.enableHiveSupport().getOrCreate()
      else builder.getOrCreate()
      // A session built here is owned by this app, so cleanup must stop it.
      toStop = true
    }
    SC = SS.sparkContext
    SQLC = SS.sqlContext
    true
  }

  override def cleanup(): Boolean = {
    if (toStop) {
      SS.stop()
    }
    true
  }

}

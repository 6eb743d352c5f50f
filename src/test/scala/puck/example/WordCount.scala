/*
 * Counts the words read from standard input with Spark and prints each word and its count, sorted
 * by word.
 */
package puck.example

import puck.spark.app.AbstractSparkApp
import puck.spark.configuration.HasPartitions

object WordCount extends AbstractSparkApp with HasPartitions {
  /**
   * Splitting on whitespace runs leaves an empty first token when a line starts with a space, so
   * the filter drops it.
   */
  def run(): Unit = SC.parallelize(scala.io.Source.stdin.getLines().toSeq, getPartitions())
    .flatMap(_.split("\\s+")).filter(_.nonEmpty).countByValue().toSeq.sorted
    .foreach { case (word, count) => println(s"$word $count") }
}

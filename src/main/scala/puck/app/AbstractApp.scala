/*
 * Base for command-line apps: main fills the app's own settings from the arguments, then calls
 * setup, run and cleanup in that order.
 */
package puck.app

import puck.configuration.ConfigLike

abstract class AbstractApp extends ConfigLike {
  def appName: String = getClass.getSimpleName.stripSuffix("$")
  def setup(): Boolean
  def run(): Unit
  def cleanup(): Boolean

  def main(args: Array[String]): Unit = {
    // The parser returns None on bad arguments, so the process exits with status 1 before setup
    // runs.
    if (commandParser.parse(args, this).isEmpty) sys.exit(1)
    setup()
    run()
    cleanup()
  }
}

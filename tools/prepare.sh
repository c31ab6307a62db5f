#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# unpack the aars that maven-dependency-plugin copied into target/dependency, put their classes on
# the class folders, compile the app's and the libraries' resources with Debian's aapt into
# target/resources.ap_ and the R classes, and point Robolectric at that apk.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aars"

res_dirs=()
packages=()
for scope in compile test; do
  dest=$t/classes
  [ "$scope" = test ] && dest=$t/test-classes
  for aar in "$t"/dependency/"$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir=$t/aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
      for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
      done
      if [ -d "$dir/res" ]; then
        # What Debian's aapt (API 29) rejects in library res.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
          -e 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
          -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
          -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
      fi
    fi
    if [ "$scope" = compile ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
      res_dirs+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

# Resources are compiled again only when the app's res or manifest changed.
stamp=$(cat src/main/AndroidManifest.xml <(find src/main/res -type f | sort | xargs cat) | md5sum | cut -d' ' -f1)
if [ ! -f "$t/resources.ap_" ] || [ "$(cat "$t/res.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$t/generated-r"
  mkdir -p "$t/generated-r"
  extra=$(IFS=:; echo "${packages[*]}")
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I "$framework" -J "$t/generated-r" --extra-packages "$extra" -F "$t/resources.ap_"
  find "$t/generated-r" -name R.java > "$t/r-sources.txt"
  javac -J-Xmx3g -nowarn -encoding UTF-8 --release 17 -d "$t/classes" @"$t/r-sources.txt"
  echo "$stamp" > "$t/res.stamp"
fi

echo "android_resource_apk=$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"

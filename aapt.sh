# Unpacks the aars that Maven copied to target/aars, puts their classes in target/classes, and
# makes R (target/r) and the resource package (target/app.ap_) with Debian's aapt.
set -e
cd target/aars
S=""
for a in *.aar; do
  d=$(basename "$a" .aar)
  rm -rf "$d" && mkdir "$d" && unzip -qo "$a" -d "$d"
  mkdir -p ../classes
  if [ -f "$d/classes.jar" ]; then (cd ../classes && unzip -qo "../aars/$d/classes.jar" -x 'META-INF/*'); fi
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
done
# aapt1 wants ids declared as items.
sed -i 's|<id name=\("[^"]*"\)/>|<item type="id" name=\1/>|g' */res/values/values.xml
P=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' */AndroidManifest.xml | tr '\n' ':')
mkdir -p ../r
aapt p -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res $S \
  -A ../../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J ../r -F ../app.ap_ --extra-packages "${P%:}"
